package com.solsalor;

/** The target of a pending move; a region change (RegionLoader.loadRegion) sets it back to 0. Plain field. */
final class PendingPath {

    static int pendingTarget;

    private PendingPath() {
    }
}
