/*
 * Shifts a texture's colours in hue, saturation and lightness, in fixed point where 4096 stands
 * for one. On a dirty frame, getColourOutput passes each pixel through computeHue, which leaves
 * its result in the hue, lightness and saturation fields. It then applies the decoded steps to
 * those fields and calls computeRgb, whose result lands in out0 to out2 for copying into the frame
 * rows.
 */
package com.solsalor;

final class ColorShifter extends TextureOperation {

   /**
    * hueStep is added to a hue on the 0..4095 scale; the other two steps are in 4096ths, so a
    * decoded byte of 50 gives (50 << 12) / 100 = 2048.
    */
   private int hueStep = 0;
   private int satStep = 0;
   private int lightStep = 0;
   private int hue;
   private int lightness;
   private int saturation;
   private int out0;
   private int out1;
   private int out2;

   public ColorShifter() {
      super(1, false);
   }

   @Override
   void decode(int code, Buffer buf, boolean _flag) {
      try {
         // These tests match only codes 0, 1 and 2; any other code changes no step.
         if(~code == -1) {
            this.hueStep = buf.readShort();
         } else if(~code == -2) {
            this.satStep = (buf.readByte() << 12) / 100;
         } else if(~code == -3) {
            this.lightStep = (buf.readByte() << 12) / 100;
         }

         // Overwrites the hue, lightness and saturation fields from fixed channel values; the hint
         // of -79 stays below -54, so getColourOutput is not called.
         if(!_flag) {
            this.computeHue((byte)-79, -114, 127, 95);
         }
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "hk.A(" + code + "," + (buf != null ? "{...}" : "null") + "," + _flag + ")");
      }

   }

   // Converts 12-bit fixed-point HSL into the three output channels.
   private void computeRgb(int lightness, int saturation, int _hint, int hue) {
      try {
         // With the hint 107, (15 - 107) / 45 truncates to -2, giving -16; a hint from -29 to 59
         // divides by zero, and the exception is wrapped below.
         int band = 32 / ((15 - _hint) / 45);
         int q = lightness <= 2048?lightness * (4096 + saturation) >> 12:-(lightness * saturation >> 12) + lightness + saturation;
         // True when q <= 0, such as at lightness 0, giving grey at the lightness value.
         if(~q >= -1) {
            this.out0 = lightness;
            this.out1 = lightness;
            this.out2 = lightness;
         } else {
            int hk = hue * 6;
            int g = lightness + lightness - q;
            int hueSextant = hk >> 12;
            // This is q - g scaled by hk's fraction within its sextant. Trace: lightness 2048,
            // saturation 4096 and hue 2048 give q 4096, g 0, sextant 3 and fraction 0, so the
            // outputs are 0, 4096, 4096.
            int sat = (q * ((-g + q << 12) / q) >> 12) * (hk - (hueSextant << 12)) >> 12;
            int r = g + sat;
            int b = q - sat;
            if(hueSextant == 0) {
               this.out0 = q;
               this.out1 = r;
               this.out2 = g;
            } else if(hueSextant == 1) {
               this.out0 = b;
               this.out1 = q;
               this.out2 = g;
            } else if(hueSextant == 2) {
               this.out0 = g;
               this.out1 = q;
               this.out2 = r;
            } else if(hueSextant == 3) {
               this.out0 = g;
               this.out1 = b;
               this.out2 = q;
            } else if(hueSextant == 4) {
               this.out0 = r;
               this.out1 = g;
               this.out2 = q;
            } else if(~hueSextant == -6) {
               this.out0 = q;
               this.out1 = g;
               this.out2 = b;
            }

         }
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "hk.C(" + lightness + "," + saturation + "," + _hint + "," + hue + ")");
      }
   }

   // Converts three channel values into 12-bit fixed-point hue, lightness and saturation.
   private void computeHue(byte _hint, int r, int g, int b) {
      try {
         int max = Math.max(r, g);
         if(_hint >= -54) {
            this.getColourOutput(38, -39);
         }

         // ~b >= ~max means b <= max, so this keeps the larger of the two; the min line mirrors
         // it.
         max = ~b >= ~max?max:b;
         int min = Math.min(g, r);
         min = ~b <= ~min?min:b;
         int range = max - min;
         if(0 < range) {
            int h1 = (max - g << 12) / range;
            int h2 = (max - r << 12) / range;
            int h3 = (max - b << 12) / range;
            // Trace: r 4096, g 2048 and b 0 give range 4096 and h1 2048; b is the minimum, so hue
            // is 4096 - 2048, then 341 after dividing by 6.
            if(r == max) {
               this.hue = ~min == ~g?h3 + 20480:4096 - h1;
            } else if(~max == ~g) {
               this.hue = ~min == ~b?h2 + 4096:-h3 + 12288;
            } else {
               this.hue = min == r?12288 + h1:-h2 + 20480;
            }

            // Pure red gives 24576 / 6 = 4096, one past the range; getColourOutput's wrap brings
            // it back into range.
            this.hue /= 6;
         } else {
            this.hue = 0;
         }

         this.lightness = (min + max) / 2;
         // Means 0 < lightness < 4096, which keeps the divisor positive; in the trace above, the
         // saturation is (4096 << 12) / 4096 = 4096.
         if(~this.lightness < -1 && 4096 > this.lightness) {
            this.saturation = (range << 12) / (this.lightness > 2048?8192 - 2 * this.lightness:this.lightness * 2);
         } else {
            this.saturation = 0;
         }
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "hk.E(" + _hint + "," + r + "," + g + "," + b + ")");
      }

   }

   /**
    * Shifts each palette entry's hue, saturation and lightness by the decoded steps, clamping or
    * wrapping each. The converted channels go into the frame table, which comes back untouched
    * when its rows are already worked out.
    */
   @Override
   int[][] getColourOutput(int length, int frame) {
      try {
         int[][] out = colourCache.getRows((byte)-118, frame);
         if(colourCache.dirty) {
            int[][] ch = this.getColourInput(frame, 0, (byte)-72);
            int[] r = ch[0];
            int[] g = ch[1];
            int[] b = ch[2];
            int[] out1 = out[1];
            int[] out2 = out[2];
            int[] out0 = out[0];

            for(int i = 0; TextureOperation.width > i; ++i) {
               // A hint below -54 keeps computeHue from calling getColourOutput.
               this.computeHue((byte)-91, r[i], g[i], b[i]);
               // Lightness and saturation are each clamped to 0..4096 after their step; -4097 >
               // ~lightness means lightness > 4096.
               this.lightness += this.lightStep;
               if(0 > this.lightness) {
                  this.lightness = 0;
               }

               this.saturation += this.satStep;
               if(-4097 > ~this.lightness) {
                  this.lightness = 4096;
               }

               if(this.saturation < 0) {
                  this.saturation = 0;
               }

               if(4096 < this.saturation) {
                  this.saturation = 4096;
               }

               this.hue += this.hueStep;

               // Wraps hue back into 0..4095 after the step, adding 4096 while negative and
               // subtracting while at or above 4096.
               while(-1 < ~this.hue) {
                  this.hue += 4096;
               }

               while(-4097 >= ~this.hue) {
                  this.hue -= 4096;
               }

               this.computeRgb(this.lightness, this.saturation, 107, this.hue);
               out0[i] = this.out0;
               out1[i] = this.out1;
               out2[i] = this.out2;
            }
         }

         return out;
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "hk.T(" + length + "," + frame + ")");
      }
   }

   static int[] cache;
}
