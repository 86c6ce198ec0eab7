package com.solsalor;

/**
 * Members that stood in {@link ShapeRasterizer}, moved here unchanged: appendLong, rasterLine and rasterCircle, a timed sleep, a clipped line and a bordered ellipse (nothing calls them; Timing.sleepExact, VerticalLine, HorizontalLine, ClippedLine and PixelRows are in no file), so this file stays out of the build.
 */
final class ShapeRasterizerStatics {

   static void appendLong(long duration) {
      // Non-positive durations do nothing. A multiple of 10 is passed as two calls, so 20 becomes
      // 19 and then 1.
      if (0L < duration) {
         if (0L != duration % 10L) {
            Timing.sleepExact(duration);
         } else {
            Timing.sleepExact(duration - 1L);
            Timing.sleepExact(1L);
         }
      }
   }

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

   static void rasterCircle(int radiusX, int fillColour, int borderColour, int borderWidth, byte dummy, int centreY, int centreX, int radiusY) {
      try {
         int outerX = 0;
         // The border is taken off each radius. With radius 10 and border 2, the fill ellipse has
         // radius 8.
         int innerRadiusX = -borderWidth + radiusX;
         int innerX = 0;
         int dy = radiusY;
         int radiusYSq = radiusY * radiusY;
         int innerRadiusY = -borderWidth + radiusY;
         int radiusXSq = radiusX * radiusX;
         int twoRadiusYSq = radiusYSq << 1;
         int innerRadiusYSq = innerRadiusY * innerRadiusY;
         int innerRadiusXSq = innerRadiusX * innerRadiusX;
         int twoRadiusXSq = radiusXSq << 1;
         int twoInnerRadiusYSq = innerRadiusYSq << 1;
         int twoInnerRadiusXSq = innerRadiusXSq << 1;
         int twoInnerRadiusY = innerRadiusY << 1;
         int twoRadiusY = radiusY << 1;
         // midpoint decision values for the outer and inner ellipse
         int outerTestX = twoRadiusYSq + radiusXSq * (1 - twoRadiusY);
         int outerTestY = radiusYSq - (twoRadiusY - 1) * twoRadiusXSq;
         int innerTestX = twoInnerRadiusYSq + innerRadiusXSq * (1 - twoInnerRadiusY);
         int innerTestY = innerRadiusYSq - twoInnerRadiusXSq * (twoInnerRadiusY - 1);
         int fourRadiusYSq = radiusYSq << 2;
         int fourRadiusXSq = radiusXSq << 2;
         int fourInnerRadiusYSq = innerRadiusYSq << 2;
         int outerXDeltaOnX = twoRadiusYSq * 3;
         int outerYDeltaOnY = (twoRadiusY - 3) * twoRadiusXSq;
         // throws when (dummy - 56) / 41 is zero
         int guard = -113 % ((dummy - 56) / 41);
         int fourInnerRadiusXSq = innerRadiusXSq << 2;
         int innerXDeltaOnX = twoInnerRadiusYSq * 3;
         int innerYDeltaOnY = (-3 + twoInnerRadiusY) * twoInnerRadiusXSq;
         int outerXDeltaOnY = (-1 + radiusY) * fourRadiusXSq;
         int innerYDeltaOnX = fourInnerRadiusYSq;
         int outerYDeltaOnX = fourRadiusYSq;
         int innerXDeltaOnY = (-1 + innerRadiusY) * fourInnerRadiusXSq;
         // The centre row is drawn first. The loop below only draws the mirrored pairs centreY ±
         // dy after decrementing dy.
         if (centreY >= ClipDrawing.clipTop && ClipDrawing.clipBottom >= centreY) {
            int[] row = PixelRows.rows[centreY];
            int left = MathUtil.clamp(ClipDrawing.clipRight, centreX - radiusX, (byte)0, ClipDrawing.clipLeft);
            int right = MathUtil.clamp(ClipDrawing.clipRight, centreX + radiusX, (byte)0, ClipDrawing.clipLeft);
            int innerLeft = MathUtil.clamp(ClipDrawing.clipRight, centreX - innerRadiusX, (byte)0, ClipDrawing.clipLeft);
            int innerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + innerRadiusX, (byte)0, ClipDrawing.clipLeft);
            SpriteLoader.fillSpan(row, left, innerLeft, borderColour);
            SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
            SpriteLoader.fillSpan(row, innerRight, right, borderColour);
         }

         while (dy > 0) {
            // x keeps advancing while the x decision is negative, so a whole run on a flat part of
            // the curve is covered before the row is drawn.
            if (outerTestX < 0) {
               while (outerTestX < 0) {
                  outerTestX += outerXDeltaOnX;
                  outerXDeltaOnX += fourRadiusYSq;
                  outerX++;
                  outerTestY += outerYDeltaOnX;
                  outerYDeltaOnX += fourRadiusYSq;
               }
            }

            // ~dy >= ~innerRadiusY means dy <= innerRadiusY. Only rows within the inner ellipse's
            // height track and fill an inner span. Rows outside it are all border colour.
            int crossesInner = ~dy >= ~innerRadiusY ? 1 : 0;
            if (0 > outerTestY) {
               outerTestY += outerYDeltaOnX;
               outerTestX += outerXDeltaOnX;
               outerX++;
               outerYDeltaOnX += fourRadiusYSq;
               outerXDeltaOnX += fourRadiusYSq;
            }

            if (crossesInner != 0) {
               if (-1 < ~innerTestX) {
                  while (innerTestX < 0) {
                     innerX++;
                     innerTestY += innerYDeltaOnX;
                     innerYDeltaOnX += fourInnerRadiusYSq;
                     innerTestX += innerXDeltaOnX;
                     innerXDeltaOnX += fourInnerRadiusYSq;
                  }
               }

               if (innerTestY < 0) {
                  innerX++;
                  innerTestY += innerYDeltaOnX;
                  innerTestX += innerXDeltaOnX;
                  innerYDeltaOnX += fourInnerRadiusYSq;
                  innerXDeltaOnX += fourInnerRadiusYSq;
               }

               // The inner ellipse steps down one row only on rows that cross it, which keeps it
               // in step with dy.
               innerTestX -= innerXDeltaOnY;
               innerXDeltaOnY -= fourInnerRadiusXSq;
               innerTestY -= innerYDeltaOnY;
               innerYDeltaOnY -= fourInnerRadiusXSq;
            }

            outerTestY -= outerYDeltaOnY;
            outerTestX -= outerXDeltaOnY;
            outerXDeltaOnY -= fourRadiusXSq;
            outerYDeltaOnY -= fourRadiusXSq;
            dy--;
            int lowerY = centreY + dy;
            int upperY = -dy + centreY;
            // This passes if either mirrored row can be visible. Each row is checked again before
            // it is filled.
            if (ClipDrawing.clipTop <= lowerY && ClipDrawing.clipBottom >= upperY) {
               int outerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + outerX, (byte)0, ClipDrawing.clipLeft);
               int outerLeft = MathUtil.clamp(ClipDrawing.clipRight, -outerX + centreX, (byte)0, ClipDrawing.clipLeft);
               if (crossesInner != 0) {
                  int innerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + innerX, (byte)0, ClipDrawing.clipLeft);
                  int innerLeft = MathUtil.clamp(ClipDrawing.clipRight, centreX - innerX, (byte)0, ClipDrawing.clipLeft);
                  if (ClipDrawing.clipTop <= upperY) {
                     int[] row = PixelRows.rows[upperY];
                     SpriteLoader.fillSpan(row, outerLeft, innerLeft, borderColour);
                     SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
                     SpriteLoader.fillSpan(row, innerRight, outerRight, borderColour);
                  }

                  if (~lowerY >= ~ClipDrawing.clipBottom) {
                     int[] row = PixelRows.rows[lowerY];
                     SpriteLoader.fillSpan(row, outerLeft, innerLeft, borderColour);
                     SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
                     SpriteLoader.fillSpan(row, innerRight, outerRight, borderColour);
                  }
                  // This skips the border-only fills below, which would overwrite the inner span.
                  continue;
               }

               if (~ClipDrawing.clipTop >= ~upperY) {
                  SpriteLoader.fillSpan(PixelRows.rows[upperY], outerLeft, outerRight, borderColour);
               }

               if (ClipDrawing.clipBottom >= lowerY) {
                  SpriteLoader.fillSpan(PixelRows.rows[lowerY], outerLeft, outerRight, borderColour);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.Q(" + radiusX + "," + fillColour + "," + borderColour + "," + borderWidth + "," + dummy + "," + centreY + "," + centreX + "," + radiusY + ")");
      }
   }
}
