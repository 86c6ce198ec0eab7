/*
 * Holds shared static text fragments and a counter, plus rgbToHsl, which converts a packed 24-bit
 * RGB int into a 16-bit HSL code: each component is clamped to 0..255, saturation is damped for
 * light colours, then hue, saturation and lightness are packed into 6, 3 and 7 bits.
 */
package com.solsalor;

final class ColourUtils {
   static String yellowTag = "<col=ffff00>";
   static String targetSuffix = " -> <col=ffffff>";
   static int counter = 0;
   static String walkHereText = "Walk here";

   /**
    * defaultSaturation is used only for greys, where min equals max and no saturation can be
    * computed. For example, 0xFF0000 gives lightness 127, saturation 255 after clamping and hue 0,
    * so it packs to (7 << 7) + 63 = 959.
    */
   static int rgbToHsl(int defaultSaturation, int rgb) {
      int saturation;
      int lightness;
      int hue;
      try {
         // Channels are divided by 256, not 255, so a full channel reads as about 0.996.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double hueValue = 0.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         double saturationValue = (double)defaultSaturation;
         double max = red;
         if (red > green) {
            min = green;
         }

         if (blue < min) {
            min = blue;
         }

         if (green > red) {
            max = green;
         }

         if (blue > max) {
            max = blue;
         }

         double lightnessValue = (min + max) / 2.0D;
         if (min != max) {
            if (lightnessValue < 0.5D) {
               saturationValue = (max - min) / (max + min);
            }

            if (lightnessValue >= 0.5D) {
               saturationValue = (max - min) / (2.0D - max - min);
            }

            // Hue is measured in sixths of the colour wheel, from 0 to 6, and a negative value in
            // the red sector wraps round by adding 6.
            if (max == red) {
               hueValue = (green - blue) / (max - min);
               if (hueValue < 0.0D) {
                  hueValue += 6.0D;
               }
            } else if (green == max) {
               hueValue = 2.0D + (blue - red) / (max - min);
            } else if (max == blue) {
               hueValue = 4.0D + (red - green) / (max - min);
            }
         }

         saturation = (int)(saturationValue * 256.0D);
         lightness = (int)(256.0D * lightnessValue);
         double hueFraction = hueValue / 6.0D;
         // Clamping keeps each component within 0..255, so the shifts in the final packing cannot
         // spill into a neighbouring field.
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 255) {
            lightness = 255;
         }

         hue = (int)(hueFraction * 256.0D);
         if (saturation >= 0) {
            if (saturation > 255) {
               saturation = 255;
            }
         } else {
            saturation = 0;
         }

         // Very light colours get their saturation reduced
         if (lightness > 243) {
            saturation >>= 4;
         } else if (lightness > 217) {
            saturation >>= 3;
         } else if (lightness > 192) {
            saturation >>= 2;
         } else if (lightness > 179) {
            saturation >>= 1;
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorReporter.wrap, with both arguments
         // embedded in the message.
         throw ErrorReporter.wrap(e, "ib.A(" + defaultSaturation + "," + rgb + ")");
      }

      // 6 bits hue, 3 bits saturation, 7 bits lightness
      return (hue >> 2 << 10) + (saturation >> 5 << 7) + (lightness >> 1);
   }

}
