package com.solsalor;

/** The argument the GL material in use was last given (ModelCacheNode.setSlot). */
final class SlotSelection {
    static int value;
}
