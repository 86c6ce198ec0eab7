package com.solsalor;


/**
 * A static member that stood in {@link KeyIndexTable}: markOverlapping, the redraw mark of the interface root
 * rectangles a rectangle overlaps. Nothing calls it. The rectangles it named DirtyRegions.regionCount,
 * RegionBounds.widths, Player.boundsY, RegionHeights.heights and RegionFlags.dirty are the frame's root
 * rectangles (RootLayout.rootCount, LayoutArrays.rootWidths, Player.rootComponentY, RootSizes.heights) and
 * their marks SceneData.rootDirty, as MenuRenderer.repaintArea marks them.
 */
final class KeyIndexTableStatics {

    static void markOverlapping(int x, int y, int height, int width) {
        for (int i = 0; ~i > ~RootLayout.rootCount; i++) {
            // ~a < ~b means a > b. A region is marked only when it strictly overlaps the
            // rectangle; touching edges do not count.
            if (x < OutputBuffer.scratchInts[i]
                    + LayoutArrays.rootWidths[i]
                    && x + width > OutputBuffer.scratchInts[i] && ~(Player.rootComponentY[i]
                    + RootSizes.heights[i])
                    < ~y && ~Player.rootComponentY[i] > ~(height + y)) {
                SceneData.rootDirty[i] = true;
            }
        }
    }
}
