package com.solsalor;

import java.util.HashSet;
import java.util.Set;

final class Renderer {
   private static final int[] sideCounts = new int[6];
   private static final int[] sideOffsets = new int[6];
   private static final int[][][] cells = new int[4][Scene.SCENE_SIZE][Scene.SCENE_SIZE];
   private static final Set<Integer> dirtyCells = new HashSet<>();
   public static short[][][] tileTypes;
   public static short[][][] tileData;
   public static byte[][][] tileFlags;
   public static int viewDistance = 25;

   // On the GPU canvas the destination alpha channel is blended too, so the overlay stays translucent
   private static void setPixel(int[] pixels, int index, int color, int alpha) {
      if (Solsalor.getInstance().isGpu() && pixels == Canvas.pixels) {
         int a2 = pixels[index] >>> 24;
         // Computes dstAlpha*(255-alpha)/255, since 32897/2^23 is about 1/255. Adding alpha on the
         // next line gives the over-compositing coverage. The product stays below 2^31.
         a2 = a2 * (255 - alpha) * 32897 >>> 23;
         a2 += alpha;
         pixels[index] = color & 16777215 | a2 << 24;
      } else {
         pixels[index] = color;
      }
   }

   public static void fillGradient(int x, int y, int width, int height, int topRgb, int bottomRgb, int topAlpha, int bottomAlpha) {
      int canvasWidth = Canvas.width;
      int clipLeft = Canvas.clipLeft;
      int clipTop = Canvas.clipTop;
      int clipRight = Canvas.clipRight;
      int clipBottom = Canvas.clipBottom;
      int[] pixels = Canvas.pixels;
      // Zero or negative sizes draw nothing, which also keeps 65536/height from dividing by zero.
      if (width > 0 && height > 0) {
         int wStep = 0;
         // This is a 16.16 step per row. E.g. height 4 gives 16384, so rows weigh top/bottom
         // 256/0, 192/64, 128/128, 64/192, and the last row never reaches the pure bottom colour.
         int hStep = 65536 / height;
         if (x < clipLeft) {
            width -= clipLeft - x;
            x = clipLeft;
         }

         if (y < clipTop) {
            // Advance the gradient past the clipped rows so the visible part keeps the colours it
            // would have had unclipped.
            wStep += (clipTop - y) * hStep;
            height -= clipTop - y;
            y = clipTop;
         }

         if (x + width > clipRight) {
            width = clipRight - x;
         }

         if (y + height > clipBottom) {
            height = clipBottom - y;
         }

         int pixelDelta = canvasWidth - width;
         int pixelOffset = x + y * canvasWidth;

         for (int h = -height; h < 0; h++) {
            int topWeight = 65536 - wStep >> 8;
            int bottomWeight = wStep >> 8;
            int alpha = (topWeight * topAlpha + bottomWeight * bottomAlpha & 65280) >>> 8;
            // Fully transparent rows are skipped. pixelOffset is still at the row start here,
            // hence a whole canvasWidth.
            if (alpha == 0) {
               pixelOffset += canvasWidth;
               wStep += hStep;
            } else {
               // Red and blue are blended together in the 0xFF00FF lanes and green is blended
               // separately. The weights sum to 256, so no channel spills into its neighbour.
               int color =
                  (topWeight * (topRgb & 16711935) + bottomWeight * (bottomRgb & 16711935) & -16711936)
                     + (topWeight * (topRgb & 65280) + bottomWeight * (bottomRgb & 65280) & 16711680) >>> 8;
               int invAlpha = 255 - alpha;
               // The source is premultiplied once per row, so each pixel only adds its destination
               // scaled by invAlpha.
               int pixelColor = ((color & 16711935) * alpha >> 8 & 16711935) + (alpha * (color & 65280) >> 8 & 65280);

               for (int wx = -width; wx < 0; wx++) {
                  int dstColor = pixels[pixelOffset];
                  color = ((dstColor & 16711935) * invAlpha >> 8 & 16711935) + (invAlpha * (dstColor & 65280) >> 8 & 65280);
                  setPixel(pixels, pixelOffset++, pixelColor + color, alpha);
               }

               pixelOffset += pixelDelta;
               wStep += hStep;
            }
         }
      }
   }

   /**
    * Tiles a byte pattern over the rectangle, using selectionColor for nonzero bytes and
    * backgroundColor for zero bytes. It clips to the canvas bounds, not to the Canvas clip
    * rectangle.
    */
   public static void fillMasked(int x, int y, int width, int height, int backgroundColor, int selectionColor, byte[] clusterSelectionPattern, int patternWidth) {
      int canvasWidth = Canvas.width;
      int canvasHeight = Canvas.height;
      int[] pixels = Canvas.pixels;
      if (x + width >= 0 && y + height >= 0 && x < canvasWidth && y < canvasHeight) {
         int clipLeft = 0;
         int clipTop = 0;
         if (x < 0) {
            clipLeft -= x;
            width += x;
         }

         if (y < 0) {
            clipTop -= y;
            height += y;
         }

         if (x + width > canvasWidth) {
            width = canvasWidth - x;
         }

         if (y + height > canvasHeight) {
            height = canvasHeight - y;
         }

         // Pattern rows are patternWidth bytes long. patternWidth must be nonzero and the pattern
         // at least one row long, or the modulo below divides by zero.
         int selectionRowHeight = clusterSelectionPattern.length / patternWidth;
         int pixelOffset = canvasWidth - width;
         // When both colours are opaque, pixels are stored directly; otherwise each pixel blends
         // by its own colour's alpha.
         if (backgroundColor >>> 24 == 255 && selectionColor >>> 24 == 255) {
            int pixelIndex = x + clipLeft + (clipTop + y) * canvasWidth;

            for (int py = y + clipTop; py < y + clipTop + height; py++) {
               for (int px = x + clipLeft; px < x + clipLeft + width; px++) {
                  int color = 0;
                  // Offsets come from the unclipped x and y, so the pattern stays anchored when
                  // the rectangle is partly off-screen.
                  int selection = clusterSelectionPattern[(px - x) % patternWidth + (py - y) % selectionRowHeight * patternWidth];
                  if (selection != 0) {
                     color = selectionColor;
                  } else {
                     color = backgroundColor;
                  }

                  pixels[pixelIndex++] = color;
               }

               pixelIndex += pixelOffset;
            }
         } else {
            int pixelIndex = x + clipLeft + (clipTop + y) * canvasWidth;

            for (int py = y + clipTop; py < y + clipTop + height; py++) {
               for (int ox = x + clipLeft; ox < x + clipLeft + width; ox++) {
                  int selection = clusterSelectionPattern[(ox - x) % patternWidth + (py - y) % selectionRowHeight * patternWidth];
                  int color = 0;
                  if (selection != 0) {
                     color = selectionColor;
                  } else {
                     color = backgroundColor;
                  }

                  int alpha = color >>> 24;
                  int invAlpha = 255 - alpha;
                  int dst = pixels[pixelIndex];
                  // The alpha byte is dropped here; on the GPU canvas setPixel supplies the
                  // destination alpha.
                  color =
                     ((color & 16711935) * alpha + (dst & 16711935) * invAlpha & -16711936)
                           + (alpha * (color & 65280) + invAlpha * (dst & 65280) & 16711680) >> 8;
                  setPixel(pixels, pixelIndex++, color, alpha);
               }

               pixelIndex += pixelOffset;
            }
         }
      }
   }
}
