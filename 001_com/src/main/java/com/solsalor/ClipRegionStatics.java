package com.solsalor;

/**
 * Members that stood in {@link ClipRegion}: nothing calls them, and their bodies use names declared
 * in no file (Resources, SharedCaches), so this file stays out of the build until they are.
 */
final class ClipRegionStatics {

    public static void release(int flag) {
        try {
            if (flag != 0)
                step((byte) 35);
            ClipRegion.loaderTask = null;
            ClipRegion.marker = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.B(" + flag + ")");
        }
    }
    /**
     * Any code other than -41 also runs setup(14) before the secondary cache is cleared.
     */
    static void step(byte code) {
        try {
            Caches.primaryCache.clear();
            Resources.cache.clear();
            if (code != -41)
                ClipRegion.setup(14);
            SharedCaches.secondaryCache.clear();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.C(" + code + ")");
        }
    }
}
