package com.solsalor;

/** The chunk (8 tiles) x of the loaded scene's centre, as the last REBUILD_REGION gave it (RegionCache.setRegions). */
final class RegionX {

    static int center;

    private RegionX() {
    }
}
