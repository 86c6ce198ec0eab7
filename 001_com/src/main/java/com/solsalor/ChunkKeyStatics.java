package com.solsalor;

/**
 * A static member that stood in {@link ChunkKey}: markOverlapping, the redraw mark of the interface root
 * rectangles an area overlaps. Nothing calls it. The rectangles it named DirtyRects.count, OutputBuffer.xs,
 * Player.rectYs, RectSizes.widths and RectHeights.heights are the frame's root rectangles (RootLayout.rootCount,
 * OutputBuffer.scratchInts, Player.rootComponentY, LayoutArrays.rootWidths, RootSizes.heights), as
 * MenuRenderer.repaintArea marks them.
 */
final class ChunkKeyStatics {

   // Flags every rectangle that intersects the given area.
   static final void markOverlapping(int x, int width, int y, int height) {
      // Bitwise NOT reverses the order, so ~a < ~b means a > b, and the loop runs while i <
      // RootLayout.rootCount.
      for(int i = 0; ~RootLayout.rootCount < ~i; ++i) {
         // Every test is strict, so a rectangle that only touches the edge of the area is not
         // flagged.
         if (~(LayoutArrays.rootWidths[i] + OutputBuffer.scratchInts[i]) < ~x && ~(width + x) < ~OutputBuffer.scratchInts[i] && ~y > ~(RootSizes.heights[i] + Player.rootComponentY[i]) && Player.rootComponentY[i] < y + height) {
            SceneData.rootDirty[i] = true;
         }
      }

   }
}
