package com.solsalor;

/** Whether GL material type 4 may be used; while it is not, ModelCacheNode.setSlot uses type 2. */
final class ClientFlags {
    static boolean slotFourEnabled;

    /** While set, ItemContainerImplStatics.unlinkEntry leaves a menu entry linked; no file sets it. */
    static boolean locked;
}
