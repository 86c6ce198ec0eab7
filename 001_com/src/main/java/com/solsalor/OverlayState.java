package com.solsalor;

/**
 * The GL floor overlay batches of plane 0, drawn over its terrain (OverlayRenderer.render): count of
 * them in batches. Like the terrain batches, nothing builds them in this build.
 */
final class OverlayState {
    static int count;
    static TileRenderer[] batches = new TileRenderer[0];

    private OverlayState() {
    }
}
