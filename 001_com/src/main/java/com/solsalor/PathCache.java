package com.solsalor;

/**
 * A path kept from an earlier search; a region change (RegionLoader.loadRegion) drops it, its tiles
 * being counted from the old base. Nothing in the files fills or reads it, so its element type
 * cannot be told.
 */
final class PathCache {

    static Object cachedPath;

    private PathCache() {
    }
}
