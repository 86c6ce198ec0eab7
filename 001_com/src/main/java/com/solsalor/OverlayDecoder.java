package com.solsalor;

/**
 * The scene build's pass over the overlay region files (OverlayRegions.overlayRegionData, fetched
 * with the loc keys as the loc files are): each file is placed as the loc pass (LocDecoder) places
 * the loc file of the same region slot, at the region's offset from the view's base, 64 tiles a
 * region. The guard byte changes nothing.
 */
final class OverlayDecoder {

    private OverlayDecoder() {
    }

    static void decode(byte guard, WorldView view) {
        LocDecoder.decode(OverlayRegions.overlayRegionData, false, view);
    }
}
