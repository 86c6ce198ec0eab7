package com.solsalor;

/** The GL material type in use (0 none), as ModelCacheNode.setSlot last switched to it. */
final class NodeSlots {
    static int index;
}
