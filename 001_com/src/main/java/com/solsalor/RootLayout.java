package com.solsalor;

/**
 * The interface root rectangles of the frame (RegionLoader.updateFrame): how many the frame laid
 * out (it starts each frame at 0; their places are OutputBuffer.scratchInts, Player.rootComponentY,
 * LayoutArrays.rootWidths, RootSizes.heights), and the x the game view is drawn at when the
 * interface is not drawn again (LayoutDefaults.defaultOffset is its y). Plain fields.
 */
final class RootLayout {

    static int rootCount;
    static int defaultIndex;

    private RootLayout() {
    }
}
