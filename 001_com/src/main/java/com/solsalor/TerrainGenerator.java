/*
 * Builds a monochrome pattern of staggered bricks in a 4096-unit texture space, plus static
 * helpers for widgets, item nodes and raster drawing. decode stores numbered parameters.
 * postDecode then uses initFromSeed to lay out jittered row and column edges and a shade for each
 * cell. getMonochromeOutput samples that layout for one output row, writing a cell's shade inside
 * a cell and 0 in the gaps. The layout arrays are shared state, so postDecode has to run after the
 * last decode and before any row is sampled.
 */
package com.solsalor;

import java.util.Random;

final class TerrainGenerator extends TextureOperation {

   private int rowOffset;
   static Settings settings;
   private int columnShift;
   private int rowSpacing;
   /**
    * Row edges, rowCount + 1 entries rising from the start value to 4096; row r spans rowBounds[r]
    * to rowBounds[r + 1].
    */
   private int[] rowBounds;
   private int shadeVariance;
   private int gap = 81;
   /**
    * For each row, columnCount + 1 column edges from 0 to 4096, so every row has its own jittered
    * column edges.
    */
   private int[][] columnBounds;
   private int amplitude = 204;
   private int rowCount = 8;
   private int[][] cellShades;
   private int columnSpacing;
   /**
    * Half the gap width on each side of an edge; with the default gap of 81 it is 40.
    */
   private int halfGap;
   static String[] strings = new String[750];
   private int columnCount = 4;
   static int[] levels = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
   private int columnJitter;
   static short mode = 1;   


   /**
    * The statics are cleared only when (-43 - code) / 55 is non-zero. Code 100 gives -143 / 55 =
    * -2 and clears them; code 0 gives 0, throws, and leaves them set.
    */
   static void clearCaches(int code) {
      try {
         // throws ArithmeticException when the divisor rounds to zero
         int check = -31 / ((-43 - code) / 55);
         settings = null;
         levels = null;
         strings = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.F(" + code + ")");
      }
   }
   
   /**
    * The Random is seeded with rowCount, so equal parameters give an equal layout. Each step is
    * the nominal spacing plus a jitter scaled in 4096ths by amplitude for rows or columnJitter for
    * columns. With 8 rows the spacing is 512; if nextInt minus 2048 is 1024, then 204*1024>>12 =
    * 51 and 256*51>>12 = 3, giving a row 515 units tall.
    */
   private void initFromSeed(int start) {
      try {
         Random rand = new Random((long)this.rowCount);
         this.rowSpacing = 4096 / this.rowCount;
         this.halfGap = this.gap / 2;
         this.columnBounds = new int[this.rowCount][this.columnCount + 1];
         int halfRowSpacing = this.rowSpacing / 2;
         this.rowBounds = new int[this.rowCount + 1];
         this.cellShades = new int[this.rowCount][this.columnCount];
         this.columnSpacing = 4096 / this.columnCount;
         this.rowBounds[0] = start;
         int halfColumnSpacing = this.columnSpacing / 2;

         for(int row = 0; ~row > ~this.rowCount; ++row) {
            // Row 0 keeps the start value; each later row adds a jittered step to the previous
            // edge.
            if(~row < -1) {
               int rowStep = this.rowSpacing + (halfRowSpacing * (this.amplitude * (TextureOperation.nextInt(rand, '\u1000') + -2048) >> 12) >> 12);
               this.rowBounds[row] = this.rowBounds[row - 1] + rowStep;
            }

            this.columnBounds[row][0] = 0;

            for(int column = 0; ~column > ~this.columnCount; ++column) {
               if(0 < column) {
                  int columnStep = this.columnSpacing + (halfColumnSpacing * (this.columnJitter * (-2048 + TextureOperation.nextInt(rand, '\u1000')) >> 12) >> 12);
                  this.columnBounds[row][column] = this.columnBounds[row][column - 1] + columnStep;
               }

               // A shadeVariance of zero or less gives the full value 4096; otherwise the shade is
               // 4096 less a random amount drawn with shadeVariance.
               this.cellShades[row][column] = ~this.shadeVariance >= -1?'\u1000':'\u1000' - TextureOperation.nextInt(rand, this.shadeVariance);
            }

            // The last edges are pinned to 4096 whatever the jittered steps add up to, so the
            // cells always reach the texture's end.
            this.columnBounds[row][this.columnCount] = 4096;
         }

         this.rowBounds[this.rowCount] = 4096;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.E(" + start + ")");
      }
   }

   @Override
   int[] getMonochromeOutput(int index, byte flag) {
      try {
         int[] values = this.monoCache.getRow(-16409, index);
         // The row is only recomputed when the cache marks it dirty; otherwise the cached values
         // are returned unchanged.
         if(this.monoCache.dirty) {
            int position = TextureOperation.yFractions[index] + this.rowOffset;

            int band;
            // The loop headers do all the work, adding or subtracting 4096 until the position lies
            // in 0..4096.
            for(band = 0; ~position > -1; position += '\u1000') {
               ;
            }

            while(4096 < position) {
               position -= '\u1000';
            }

            // The loop stops at the first edge above the position, so band - 1 is the row that
            // holds it. With unjittered 512-unit rows, position 1300 gives band 3 and row 2.
            while(this.rowCount > band && ~position <= ~this.rowBounds[band]) {
               ++band;
            }

            int prevBand = band - 1;
            int bandEnd = this.rowBounds[band];
            // Parity is taken from band, not from prevBand.
            boolean evenBand = 0 == (band & 1);
            // The sample is inside the row only when it is more than halfGap past the row's start
            // and more than halfGap before its end; otherwise the whole output row is gap.
            if(this.rowBounds[band - 1] + this.halfGap < position && ~(-this.halfGap + bandEnd) < ~position) {
               // With the defaults, 1024-wide columns and a columnShift of 1024 give a shift of
               // 1024*1024>>12 = 256 units.
               for(int column = 0; TextureOperation.width > column; ++column) {
                  int cell = 0;
                  // alternate bands are shifted in opposite directions
                  int shift = (evenBand?this.columnSpacing:-this.columnSpacing) * this.columnShift >> 12;

                  int columnPos;
                  for(columnPos = TextureOperation.xFractions[column] + shift; ~columnPos > -1; columnPos += '\u1000') {
                     ;
                  }

                  while(columnPos > 4096) {
                     columnPos -= '\u1000';
                  }

                  // This is the same search as for rows, made against the edges of row prevBand;
                  // cell stops at columnCount at most.
                  while(~this.columnCount < ~cell && ~columnPos <= ~this.columnBounds[prevBand][cell]) {
                     ++cell;
                  }

                  int cellEnd = this.columnBounds[prevBand][cell];
                  int prevCell = cell - 1;
                  // This is the same halfGap test made horizontally, so a shade is written only
                  // away from both edges of the cell.
                  if(~(this.columnBounds[prevBand][prevCell] + this.halfGap) > ~columnPos && ~(-this.halfGap + cellEnd) < ~columnPos) {
                     values[column] = this.cellShades[prevBand][prevCell];
                  } else {
                     values[column] = 0;
                  }
               }
            } else {
               ArrayUtil.fill(values, 0, TextureOperation.width, 0);
            }
         }

         return values;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.D(" + index + "," + flag + ")");
      }
   }

   @Override
   void decode(int type, Buffer buffer, boolean flag) {
      try {
         // Type codes: 0 columnCount, 1 rowCount, 2 columnJitter, 3 amplitude, 4 columnShift, 5
         // rowOffset, 6 gap, 7 shadeVariance. The counts are unsigned bytes, the rest unsigned
         // shorts, and other codes are ignored; new counts only take effect once postDecode
         // rebuilds the arrays.
         if(0 != type) {
            if(~type == -2) {
               this.rowCount = buffer.readUnsignedByte();
            } else if(-3 != ~type) {
               if(3 != type) {
                  if(4 != type) {
                     if(-6 != ~type) {
                        if(-7 != ~type) {
                           if(type == 7) {
                              this.shadeVariance = buffer.readUnsignedShort();
                           }
                        } else {
                           this.gap = buffer.readUnsignedShort();
                        }
                     } else {
                        this.rowOffset = buffer.readUnsignedShort();
                     }
                  } else {
                     this.columnShift = buffer.readUnsignedShort();
                  }
               } else {
                  this.amplitude = buffer.readUnsignedShort();
               }
            } else {
               this.columnJitter = buffer.readUnsignedShort();
            }
         } else {
            this.columnCount = buffer.readUnsignedByte();
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.A(" + type + "," + (buffer != null?"{...}":"null") + "," + flag + ")");
      }
   }

   /**
    * These are the same defaults as the field initializers.
    */
   public TerrainGenerator() {
      super(0, true);
      this.rowCount = 8;
      this.rowOffset = 0;
      this.columnShift = 1024;
      this.columnJitter = 409;
      this.columnCount = 4;
      this.shadeVariance = 1024;
      this.gap = 81;
      this.amplitude = 204;
   }

   /**
    * The upper 16 bits of id hold a parent and subtracting parent << 16 leaves the child, as 689
    * << 16 = 45154304 shows. Matching widgets get their sprite cleared or set, or are hidden, when
    * value is 1. The item node for any id is then marked for removal and given value as its height
    * hint.
    */
   static void applyObjectState(int id, int value) {
      if(689 == id >> 16) {
         int child = -45154304 + id;
         if(child >= 13 && child <= 17 && Client.lookupWidget(id) != null) {
            if(1 == value) {
               Client.lookupWidget(id).spriteId = -1;
            } else {
               Client.lookupWidget(id).spriteId = 1048;
            }
         }
      }

      if(id >> 16 == 735 && id - 48168960 == 117 && Client.lookupWidget(id) != null) {
         if(1 == value) {
            Client.lookupWidget(id).spriteId = -1;
         } else {
            Client.lookupWidget(id).spriteId = 1354;
         }
      }

      if(~(id >> 16) == -738) {
         int child = -48300032 + id;
         if(child >= 18 && child <= 21) {
            Widget2 widget = Client.lookupWidget(id);
            if(widget != null) {
               widget.hidden = 1 == value;
            }
         }
      }

      ItemNode node = SoundStream.getItemNode(7, id);
      node.markForRemoval();
      node.heightHint = value;
   }

   @Override
   void postDecode(int code) {
      try {
         if(code != 16251) {
            this.postDecode(-93);
         }

         // Sizes, halfGap and bounds are only rebuilt here. getMonochromeOutput must run after
         // this, using the counts read in decode.
         this.initFromSeed(0);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "mc.P(" + code + ")");
      }
   }

   /**
    * Refreshes the expiry of the node that SoundStream.getItemNode returns for 8 and id.
    */
   static void refreshItem(int id) {
      SoundStream.getItemNode(8, id).refreshExpiry();
   }

   // The framed box drawn without clipping (MaskBlendOperation.drawRegion
   // takes it when the box lies inside the clip). Its rows, once named TileCache.data, are RasterBuffer.rows,
   // which no file fills.
   static void drawTile(int alpha, int flag, int x, int y, int fillColor, int thickness, int right, int left) {
      // x and y are the top and bottom rows, and left and right the columns. With x = 10, y = 20
      // and thickness = 2, rows 10-11 and 19-20 are filled with alpha across the full width.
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

         // The middle rows are drawn only when flag exceeds 118. They run from innerTop up to and
         // including innerBottom, so they meet the bottom band without overlap; rows 12 to 18 in
         // the example. Each gets alpha borders thickness wide with fillColor between.
         if(flag > 118) {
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
