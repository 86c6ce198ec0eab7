package com.solsalor;

/**
 * A member that stood in {@link ShapeRasterizer}: rasterLine, a clipped line
 * (nothing calls it; the VerticalLine.draw(boolean, y2, y1, colour, x) it draws its vertical lines
 * with is in no file, and no line draw in any file takes those arguments), so this file stays out of
 * the build. Found, not yet edited: its HorizontalLine.draw(x1, colour, true, x2, y) is the clipped
 * horizontal line ViewTransform.renderClipped (ta.L, the same form), and its ClippedLine.draw((byte) 6,
 * colour, endY, startY, endX, startX) the built AbstractRenderer.drawLine (th.IC: guard, value, then
 * the four ends in that order; 6 passes its guard). Its neighbours appendLong and rasterCircle are
 * in ShapeRasterizer.
 */
final class ShapeRasterizerStatics {

   static void rasterLine(int colour, int ignored, int y2, int x1, int y1, int x2) {
      try {
         int dx = -x1 + x2;
         int dy = y2 - y1;
         // A zero-length line (dx and dy both zero) draws nothing.
         if (dx == 0) {
            if (0 != dy) {
               VerticalLine.draw(false, y2, y1, colour, x1);
            }
         } else if (-1 == ~dy) {
            HorizontalLine.draw(x1, colour, true, x2, y1);
         } else {
            // slope and intercept in 12-bit fixed point
            int slope = (dy << 12) / dx;
            // This is the y at x = 0 in whole pixels. For example, x1 = 8, y1 = 2 and slope 1024
            // (a quarter) give 2 - 2 = 0.
            int intercept = -(slope * x1 >> 12) + y1;
            int startX;
            int startY;
            // ~clipLeft < ~x1 means x1 < clipLeft. Clipping in x comes first, then y, so the x
            // fixes can be overridden.
            if (~ClipDrawing.clipLeft < ~x1) {
               startX = ClipDrawing.clipLeft;
               startY = (ClipDrawing.clipLeft * slope >> 12) + intercept;
            } else if (x1 > ClipDrawing.clipRight) {
               startY = (ClipDrawing.clipRight * slope >> 12) + intercept;
               startX = ClipDrawing.clipRight;
            } else {
               startX = x1;
               startY = y1;
            }

            int endX;
            int endY;
            // ~x2 <= ~clipLeft means x2 >= clipLeft.
            if (~x2 <= ~ClipDrawing.clipLeft) {
               if (ClipDrawing.clipRight < x2) {
                  endX = ClipDrawing.clipRight;
                  endY = intercept + (slope * ClipDrawing.clipRight >> 12);
               } else {
                  endY = y2;
                  endX = x2;
               }
            } else {
               endX = ClipDrawing.clipLeft;
               endY = intercept + (slope * ClipDrawing.clipLeft >> 12);
            }

            // ~clipTop >= ~endY means endY is at or below the top. x is recovered as (y -
            // intercept) * 4096 / slope.
            if (~ClipDrawing.clipTop >= ~endY) {
               if (~endY < ~ClipDrawing.clipBottom) {
                  endY = ClipDrawing.clipBottom;
                  endX = (ClipDrawing.clipBottom - intercept << 12) / slope;
               }
            } else {
               endX = (ClipDrawing.clipTop - intercept << 12) / slope;
               endY = ClipDrawing.clipTop;
            }

            // ~startY > ~clipTop means startY lies above the top edge.
            if (~startY > ~ClipDrawing.clipTop) {
               startY = ClipDrawing.clipTop;
               startX = (ClipDrawing.clipTop - intercept << 12) / slope;
            } else if (ClipDrawing.clipBottom < startY) {
               startY = ClipDrawing.clipBottom;
               startX = (-intercept + ClipDrawing.clipBottom << 12) / slope;
            }

            ClippedLine.draw((byte)6, colour, endY, startY, endX, startX);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.E(" + colour + "," + ignored + "," + y2 + "," + x1 + "," + y1 + "," + x2 + ")");
      }
   }

}
