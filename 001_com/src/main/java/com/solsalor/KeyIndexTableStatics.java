package com.solsalor;


/**
 * A static member that stood in {@link KeyIndexTable}: a dirty mark of the regions a rectangle overlaps
 * (markOverlapping). Nothing calls it, and what it uses (DirtyRegions, RegionHeights, RegionFlags,
 * RegionBounds.widths, Player.boundsY) is declared in no file, so this file stays out of the build.
 */
final class KeyIndexTableStatics {

    static void markOverlapping(int x, int y, int height, int width) {
        for (int i = 0; ~i > ~DirtyRegions.regionCount; i++) {
            // ~a < ~b means a > b. A region is marked only when it strictly overlaps the
            // rectangle; touching edges do not count.
            if (x < OutputBuffer.scratchInts[i]
                    + RegionBounds.widths[i]
                    && x + width > OutputBuffer.scratchInts[i] && ~(Player.boundsY[i]
                    + RegionHeights.heights[i])
                    < ~y && ~Player.boundsY[i] > ~(height + y)) {
                RegionFlags.dirty[i] = true;
            }
        }
    }
}
