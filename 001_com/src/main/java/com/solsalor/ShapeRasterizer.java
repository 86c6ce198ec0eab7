/*
 * Copies an input's colour rows and rescales each pixel whose red, green and blue all lie within a
 * tolerance of a target colour, leaving every other pixel unchanged. decode fills the tolerance,
 * the three per-channel scales and the target colour from a buffer. getColourOutput applies them
 * whenever colourCache marks the rows dirty. Static helpers sit alongside: a CP1252 lower-casing
 * map, a pause that splits some durations in two, and a rasterizer for a bordered ellipse that
 * writes into RasterBuffer.rows within ClipDrawing's clip bounds.
 */
package com.solsalor;

final class ShapeRasterizer extends TextureOperation {
   static AdvancedMemoryCache nodeCache = new AdvancedMemoryCache(64);
   static long timestamp = 0L;
   static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(64);
   static int count = 0;
   static int guardValue;
   static boolean enabled = false;
   // channels of the colour whose close matches get scaled
   private final int[] targetColour = new int[3];
   /**
    * targetColour channels are bytes shifted left by 4 (0..4080), so the default 409 allows about
    * a tenth of that range per channel; a difference exactly equal to tolerance still counts as a
    * match.
    */
   private int tolerance = 409;
   /**
    * Scales are 12-bit fixed point: the channel is multiplied and shifted right by 12, so 4096
    * leaves a matched pixel unchanged and 2048 halves it.
    */
   private int blueScale = 4096;
   private int greenScale = 4096;
   private int redScale = 4096;

   public ShapeRasterizer() {
      super(1, false);
   }

   /**
    * Returns the cached rows for index and refills them from getColourInput only when colourCache
    * reports them dirty; otherwise the earlier result is returned untouched.
    */
   @Override
   int[][] getColourOutput(int dummy, int index) {
      try {
         if (dummy != -1) {
            getColourOutput(51, 104);
         }

         int[][] output = colourCache.getRows((byte)91, index);
         if (colourCache.dirty) {
            int[][] dst = getColourInput(index, 0, (byte)-96);
            int[] v = dst[0];
            int[] w = dst[1];
            int[] x = dst[2];
            int[] r = output[0];
            int[] g = output[1];
            int[] b = output[2];

            // Each column tests red, then green, then blue; the first channel whose absolute
            // difference exceeds tolerance copies the pixel as is, so only pixels within tolerance
            // on all three channels get scaled.
            for(int i = 0; i < TextureOperation.width; ++i) {
               int red = v[i];
               int redDiff = -targetColour[0] + red;
               // ~redDiff > -1 holds exactly when redDiff is negative, so this takes the absolute
               // value; the green test below uses the same form.
               if (~redDiff > -1) {
                  redDiff = -redDiff;
               }

               if (tolerance < redDiff) {
                  r[i] = red;
                  g[i] = w[i];
                  b[i] = x[i];
               } else {
                  int green = w[i];
                  int greenDiff = green - targetColour[1];
                  if (-1 < ~greenDiff) {
                     greenDiff = -greenDiff;
                  }

                  if (greenDiff > tolerance) {
                     r[i] = red;
                     g[i] = green;
                     b[i] = x[i];
                  } else {
                     int blue = x[i];
                     int blueDiff = -targetColour[2] + blue;
                     if (blueDiff < 0) {
                        blueDiff = -blueDiff;
                     }

                     // ~a >= ~b means a <= b. Example: target (4080, 2048, 0) and pixel (3800,
                     // 2100, 300) give differences 280, 52 and 300, all within 409, so with
                     // redScale 2048 red becomes 3800 * 2048 >> 12 = 1900.
                     if (~blueDiff >= ~tolerance) {
                        r[i] = redScale * red >> 12;
                        g[i] = greenScale * green >> 12;
                        b[i] = blueScale * blue >> 12;
                     } else {
                        r[i] = red;
                        g[i] = green;
                        b[i] = blue;
                     }
                  }
               }
            }
         }

         return output;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.T(" + dummy + "," + index + ")");
      }
   }

   /**
    * With apply false nothing is read from the buffer. Opcodes 0 to 3 each read one unsigned short
    * (0..65535) into tolerance or a scale, opcode 4 reads a three-byte colour, and any other
    * opcode reads nothing.
    */
   @Override
   void decode(int opcode, Buffer buffer, boolean apply) {
      try {
         if (apply) {
            if (opcode == 0) {
               this.tolerance = buffer.readUnsignedShort();
            } else if (1 == opcode) {
               this.blueScale = buffer.readUnsignedShort();
            } else if (opcode == 2) {
               this.greenScale = buffer.readUnsignedShort();
            } else if (3 == opcode) {
               this.redScale = buffer.readUnsignedShort();
            } else if (opcode == 4) {
               // Each 8-bit channel of the 0xRRGGBB value lands in bits 4..11: for 0xFF8000, red
               // is 0xFF0000 >> 12 = 4080, green is (0xFF8000 >> 4) & 4080 = 2048, and blue is 0.
               int colour = buffer.readMedium();
               this.targetColour[2] = BitUtil.and(colour, 255) << 4;
               this.targetColour[1] = BitUtil.and(colour >> 4, 4080);
               this.targetColour[0] = BitUtil.and(16711680, colour) >> 12;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.A(" + opcode + "," + (buffer != null ? "{...}" : "null") + "," + apply + ")");
      }
   }

   public static void resetCaches(byte dummy) {
      try {
         // (76 - dummy) / 44 is zero for dummy 33 to 119, so the division throws
         // ArithmeticException, which the catch wraps; other values go on to null both caches.
         int check = 100 / ((76 - dummy) / 44);
         memoryCache = null;
         nodeCache = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.B(" + dummy + ")");
      }
   }

   // lower-cases a CP1252 character code
   static int updateMode(int dummy, int mode) {
      try {
         if (dummy != 2) {
            guardValue = -40;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.C(" + dummy + "," + mode + ")");
      }

      // ~mode <= -66 is mode >= 65 and -193 >= ~mode is mode >= 192, so 65..90 and 192..222 except
      // 215 gain 32 (65 becomes 97). 159 maps to 255 and 140 maps to 156. Every other code is
      // returned unchanged.
      return ~mode <= -66 && mode <= 90 || -193 >= ~mode && mode <= 222 && mode != 215 ? 32 + mode
            : ~mode != -160 ? mode != 140 ? mode : 156 : 255;
   }

   // Nothing calls appendLong and rasterCircle. The sleep
   // they named Timing.sleepExact is GroundItemRenderer.pause, the rows PixelRows.rows RasterBuffer.rows.
   static void appendLong(long duration) {
      // Durations of zero or less do nothing. A multiple of 10 is paused in two calls, e.g. 20 as
      // pause(19) then pause(1); any other value goes through in one call.
      if (0L < duration) {
         if (0L != duration % 10L) {
            GroundItemRenderer.pause(duration);
         } else {
            GroundItemRenderer.pause(duration - 1L);
            GroundItemRenderer.pause(1L);
         }
      }
   }

   /**
    * Draws an ellipse of radii radiusX and radiusY around (centreX, centreY). The part inside
    * radii reduced by borderWidth gets fillColour and the ring outside it gets borderColour. The
    * centre row is drawn first, then the loop walks dy down from radiusY, stepping the outer and
    * inner x extents with incremental midpoint decision values and filling the mirrored rows
    * centreY - dy and centreY + dy. All arithmetic is int, so the decision terms pass 2^31 - 1
    * once both radii reach 820, for example.
    */
   static void rasterCircle(int radiusX, int fillColour, int borderColour, int borderWidth, byte dummy, int centreY, int centreX, int radiusY) {
      try {
         int outerX = 0;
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
         // Each step in x adds fourRadiusYSq to the x-direction increments, and each step in y
         // subtracts fourRadiusXSq from the y-direction ones, so the loop needs no multiplication.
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
         // The centre row takes three spans. With centreX 10, radiusX 4 and borderWidth 1 the
         // boundaries are 6, 7, 13 and 14: border from 6 to 7, fill from 7 to 13, border from 13
         // to 14. Each boundary first goes through MathUtil.clamp with the clip's left and right
         // edges.
         if (centreY >= ClipDrawing.clipTop && ClipDrawing.clipBottom >= centreY) {
            int[] row = RasterBuffer.rows[centreY];
            int left = MathUtil.clamp(ClipDrawing.clipRight, centreX - radiusX, (byte)0, ClipDrawing.clipLeft);
            int right = MathUtil.clamp(ClipDrawing.clipRight, centreX + radiusX, (byte)0, ClipDrawing.clipLeft);
            int innerLeft = MathUtil.clamp(ClipDrawing.clipRight, centreX - innerRadiusX, (byte)0, ClipDrawing.clipLeft);
            int innerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + innerRadiusX, (byte)0, ClipDrawing.clipLeft);
            SpriteLoader.fillSpan(row, left, innerLeft, borderColour);
            SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
            SpriteLoader.fillSpan(row, innerRight, right, borderColour);
         }

         while (dy > 0) {
            // Advances outerX while the x decision value is negative, covering the flat part of
            // the curve where several columns share one row.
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
            // height get a fill span and move the inner decision values; rows farther out are
            // drawn as one border span.
            int crossesInner = ~dy >= ~innerRadiusY ? 1 : 0;
            // A negative y decision value means this row needs one more column, so outerX advances
            // once before the row step.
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

               innerTestX -= innerXDeltaOnY;
               innerXDeltaOnY -= fourInnerRadiusXSq;
               innerTestY -= innerYDeltaOnY;
               innerYDeltaOnY -= fourInnerRadiusXSq;
            }

            // Stepping down one row subtracts the y-direction increments from both outer decision
            // values; dy is then decremented and the row pair drawn.
            outerTestY -= outerYDeltaOnY;
            outerTestX -= outerXDeltaOnY;
            outerXDeltaOnY -= fourRadiusXSq;
            outerYDeltaOnY -= fourRadiusXSq;
            dy--;
            int lowerY = centreY + dy;
            int upperY = -dy + centreY;
            // Since upperY <= lowerY, this skips pairs where both rows lie outside the clip on the
            // same side; each row is then checked against its own edge.
            if (ClipDrawing.clipTop <= lowerY && ClipDrawing.clipBottom >= upperY) {
               int outerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + outerX, (byte)0, ClipDrawing.clipLeft);
               int outerLeft = MathUtil.clamp(ClipDrawing.clipRight, -outerX + centreX, (byte)0, ClipDrawing.clipLeft);
               if (crossesInner != 0) {
                  int innerRight = MathUtil.clamp(ClipDrawing.clipRight, centreX + innerX, (byte)0, ClipDrawing.clipLeft);
                  int innerLeft = MathUtil.clamp(ClipDrawing.clipRight, centreX - innerX, (byte)0, ClipDrawing.clipLeft);
                  if (ClipDrawing.clipTop <= upperY) {
                     int[] row = RasterBuffer.rows[upperY];
                     SpriteLoader.fillSpan(row, outerLeft, innerLeft, borderColour);
                     SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
                     SpriteLoader.fillSpan(row, innerRight, outerRight, borderColour);
                  }

                  if (~lowerY >= ~ClipDrawing.clipBottom) {
                     int[] row = RasterBuffer.rows[lowerY];
                     SpriteLoader.fillSpan(row, outerLeft, innerLeft, borderColour);
                     SpriteLoader.fillSpan(row, innerLeft, innerRight, fillColour);
                     SpriteLoader.fillSpan(row, innerRight, outerRight, borderColour);
                  }
                  // Skips the border-only spans below, which are for rows beyond the inner
                  // ellipse's height.
                  continue;
               }

               if (~ClipDrawing.clipTop >= ~upperY) {
                  SpriteLoader.fillSpan(RasterBuffer.rows[upperY], outerLeft, outerRight, borderColour);
               }

               if (ClipDrawing.clipBottom >= lowerY) {
                  SpriteLoader.fillSpan(RasterBuffer.rows[lowerY], outerLeft, outerRight, borderColour);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sk.Q(" + radiusX + "," + fillColour + "," + borderColour + "," + borderWidth + "," + dummy + "," + centreY + "," + centreX + "," + radiusY + ")");
      }
   }
}
