package com.solsalor;

/** Targeting state; a region change (RegionLoader.loadRegion) clears the target slot to -1. Plain fields, others add theirs. */
final class TargetState {

    static int targetSlot = -1;

    private TargetState() {
    }
}
