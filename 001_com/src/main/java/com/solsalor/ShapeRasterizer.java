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
   private int tolerance = 409;
   private int blueScale = 4096;
   private int greenScale = 4096;
   private int redScale = 4096;

   public ShapeRasterizer() {
      super(1, false);
   }

   @Override
   int[][] getColourOutput(int dummy, int index) {
      try {
         if (dummy != -1) {
            getColourOutput(51, 104);
         }

         int[][] output = colourCache.getRows((byte)91, index);
         // A row that is not dirty is returned as previously computed, without reading the child
         // colours.
         if (colourCache.dirty) {
            int[][] dst = getColourInput(index, 0, (byte)-96);
            int[] v = dst[0];
            int[] w = dst[1];
            int[] x = dst[2];
            int[] r = output[0];
            int[] g = output[1];
            int[] b = output[2];

            for(int i = 0; i < TextureOperation.width; ++i) {
               int red = v[i];
               int redDiff = -targetColour[0] + red;
               // ~redDiff > -1 is redDiff < 0, so this takes the absolute difference. Line 53 does
               // the same for green.
               if (~redDiff > -1) {
                  redDiff = -redDiff;
               }

               // Channels are tested in order and the test stops at the first miss. Any pixel off
               // by more than tolerance on one channel is copied through unchanged.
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

                     // ~blueDiff >= ~tolerance means blueDiff <= tolerance, so a channel exactly
                     // at the tolerance still counts as a match.
                     if (~blueDiff >= ~tolerance) {
                        // Scales are 12-bit fixed point, so 4096 leaves a channel as it is. A
                        // channel of 2000 with scale 2048 becomes 1000.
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

   @Override
   void decode(int opcode, Buffer buffer, boolean apply) {
      try {
         // With apply false, or an opcode other than 0 to 4, nothing is read from the buffer.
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
         // (76 - dummy) / 44 is zero for dummy 33 to 119, so those values throw an
         // ArithmeticException, which is wrapped, and the caches keep their values. Other values
         // clear both caches.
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

      // For example, 65 to 90 and 192 to 222 (except 215) gain 32, so 65 becomes 97. Code 140
      // becomes 156, 159 becomes 255, and everything else is returned as is.
      return ~mode <= -66 && mode <= 90 || -193 >= ~mode && mode <= 222 && mode != 215 ? 32 + mode
            : ~mode != -160 ? mode != 140 ? mode : 156 : 255;
   }

}
