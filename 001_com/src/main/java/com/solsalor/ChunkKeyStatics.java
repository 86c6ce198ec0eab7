package com.solsalor;

/**
 * A static member that stood in {@link ChunkKey} and has nothing to do with its shapes: the mark
 * of the interface's root rectangles that overlap an area. Nothing calls it (KeyIndexTable holds
 * the same mark), and the classes it uses (DirtyRects, RectSizes, RectHeights) and the fields
 * OutputBuffer.xs and Player.rectYs are declared in no file, so this file stays out of the build.
 */
final class ChunkKeyStatics {

   // Flags every rectangle that intersects the given area.
   static final void markOverlapping(int x, int width, int y, int height) {
      // Bitwise NOT reverses the order, so ~a < ~b means a > b, and the loop runs while i <
      // DirtyRects.count.
      for(int i = 0; ~DirtyRects.count < ~i; ++i) {
         // Every test is strict, so a rectangle that only touches the edge of the area is not
         // flagged.
         if (~(RectSizes.widths[i] + OutputBuffer.xs[i]) < ~x && ~(width + x) < ~OutputBuffer.xs[i] && ~y > ~(RectHeights.heights[i] + Player.rectYs[i]) && Player.rectYs[i] < y + height) {
            SceneData.rootDirty[i] = true;
         }
      }

   }
}
