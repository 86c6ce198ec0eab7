package com.solsalor;

/** The overlay region files by region slot (GameUtil.overlayRegionIds, fetched with the loc keys), null until arrived. */
final class OverlayRegions {

    static byte[][] overlayRegionData;

    private OverlayRegions() {
    }
}
