/*
 * Holds a name string on a node and offers static helpers that clear shared caches and drop the
 * sizes table.
 */
package com.solsalor;

final class CacheOverlay extends Node2 {
    static int[] sizes = {0xa0, 0xc0, 0x50, 0x60, 0x00, 0x90, 0x50, 0x30, 0xa0};
    String name;

    public CacheOverlay() {
    }

    CacheOverlay(String nameArg, int n) {
        try {
            this.name = nameArg;
        } catch (RuntimeException e) {
            // Same wrapping as elsewhere, but the name is shown only as {...} or null rather than
            // as its text.
            throw ErrorReporter.wrap(e, (new StringBuilder(26)).append("hb.<init>(").append(nameArg != null ? "{...}" : "null").append(",").append(n).append(")").toString());
        }
    }

    static void clearCaches(int n) {
        try {
            // Values below 63 leave every cache untouched, so clearCaches(62) does nothing while
            // clearCaches(63) clears all four.
            if (n >= 63) {
                SpriteStore.cache.clearAll();
                ModelStore.cache.clearAll();
                InputHub.cache.clearAll();
                FrameStore.cache.clearAll();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder(24)).append("hb.D(").append(n).append(")").toString());
        }

    }

    static void clearClientCache() {
        ClientContext.cache.clearAll();
    }

    /**
     * After this call, any read of sizes throws NullPointerException.
     */
    public static void releaseSizes() {
        sizes = null;
    }

}
