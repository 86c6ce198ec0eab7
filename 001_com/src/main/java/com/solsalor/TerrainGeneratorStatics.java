package com.solsalor;

import java.util.Random;

/**
 * A static member that stood in {@link TerrainGenerator}: a framed rectangle drawn into the raster rows.
 * Nothing calls it. Its rows were named TileCache.data; they are the rows the other span fills draw into,
 * RasterBuffer.rows (which no file fills).
 */
final class TerrainGeneratorStatics {

   /**
    * Fills rows x up to x+thickness-1 and rows y down to y-thickness+1 with alpha. When flag
    * exceeds 118, it also fills the rows between them. For example, x=10, y=20 and thickness=2
    * give bands 10-11 and 19-20 and middle rows 12-18.
    */
   static void drawTile(int alpha, int flag, int x, int y, int fillColor, int thickness, int right, int left) {
      try {
         int innerTop = thickness + x;
         int innerLeft = thickness + left;
         for(int row = x; row < innerTop; ++row) {
            SpriteLoader.fillSpan(RasterBuffer.rows[row], left, right, alpha);
         }

         int innerBottom = -thickness + y;
         int innerRight = -thickness + right;

         for(int row = y; row > innerBottom; --row) {
            SpriteLoader.fillSpan(RasterBuffer.rows[row], left, right, alpha);
         }

         if(flag > 118) {
            // This runs while row <= innerBottom. The bottom loop stops just above innerBottom, so
            // no row is drawn twice.
            for(int row = innerTop; ~innerBottom <= ~row; ++row) {
               int[] pixels = RasterBuffer.rows[row];
               SpriteLoader.fillSpan(pixels, left, innerLeft, alpha);
               SpriteLoader.fillSpan(pixels, innerLeft, innerRight, fillColor);
               SpriteLoader.fillSpan(pixels, innerRight, right, alpha);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.Q(" + alpha + "," + flag + "," + x + "," + y + "," + fillColor + "," + thickness + "," + right + "," + left + ")");
      }
   }
}
