package com.solsalor;

/** The chunk (8 tiles) y of the loaded scene's centre, as the last REBUILD_REGION gave it (RegionCache.setRegions). */
final class RegionY {

    static int center;

    private RegionY() {
    }
}
