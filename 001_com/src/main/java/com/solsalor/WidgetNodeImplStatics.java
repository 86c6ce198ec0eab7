package com.solsalor;

import net.runelite.api.WidgetNode;

/*
 * Static members that stood in {@link WidgetNodeImpl}: nothing calls them
 * (clearCaches only guardedCall), and the CacheRegistry and CacheHolder they use are declared in no
 * file, so this file stays out of the build until they are.
 * 002 CachedWidgetNode (a second copy, kept out) holds both under the same tags (release, clearEntry):
 * clearCaches' three fields are WidgetNodeImpl's widgetCache, packedIds and suffix (there cache, values
 * and paramPrefix, made the same way), but guardedCall's two caches are CacheRegistry.primary and
 * CacheTables.secondary there, in no file either.
 */
final class WidgetNodeImplStatics {

    /**
     * Only mode 64 also clears the secondary cache. Failures are rethrown wrapped with both
     * arguments.
     */
    static void guardedCall(int id, int mode) {
        try {
            CacheRegistry.primaryCache.invalidate(id);
            if (mode == 64)
                CacheHolder.secondaryCache.invalidate(id);
        } catch (RuntimeException rte) {
            throw ErrorReporter.wrap(rte, "wk.C(" + id + "," + mode + ")");
        }
    }
    
    public static void clearCaches(int key) {
        try {
            // These three fields stay null until reassigned. The call below passes mode -76, so it
            // touches only the primary cache.
            widgetCache = null;
            packedIds = null;
            suffix = null;
            // Any key other than the expected one triggers an extra invalidation
            if (key != 26971)
                guardedCall(-51, -76);
        } catch (RuntimeException rte) {
            throw ErrorReporter.wrap(rte, "wk.B(" + key + ")");
        }
    }

}
