/*
 * Remaps texture samples linearly into a configured range: each output is baseLevel + (alphaScale
 * * input >> 12), so inputs 0..4096 land between baseLevel and baseLevel + alphaScale. decode
 * reads baseLevel, maxScale and the monochrome flag. postDecode with key 16251 then sets
 * alphaScale to maxScale - baseLevel, so it must run after decoding for decoded limits to take
 * effect. Colour and monochrome rows are recomputed only when their caches report dirty. Shared
 * static fields are nulled together by clearState.
 */
package com.solsalor;

import java.awt.Frame;

final class ScenePainter extends TextureOperation {

   static volatile boolean ready = true;
   static boolean[][] masks = new boolean[][]{new boolean[0], {true, false, true}, {true, false, false, true}, {false, false, true, true}, {true, true, false}, {false, true, true}, {true, false, false, true}, {false, false, false, true, true}, {false, true, true}, {true, false, true, true, true}, {false, true, true, true, true}, {false, true, true, true, true, false}};
   static Frame window;
   static String title = "M";
   static LoadListener loadListener;
   static String label = "M";
   /**
    * Starts at 2048, the same value postDecode derives from the defaults (3072 - 1024).
    */
   private int alphaScale = '\u0800';
   private int maxScale = 3072;
   private int baseLevel = 1024;

   public ScenePainter() {
      super(1, false);
   }

   @Override
   void postDecode(int key) {
      try {
         if(key == 16251) {
            // Only this key derives alphaScale; any other key leaves the previous value in place.
            this.alphaScale = this.maxScale - this.baseLevel;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.P(" + key + ')');
      }
   }

   /**
    * Mixes two packed 32-bit colours with alpha on a 0..128 scale, where inverse is 128 - alpha.
    * Masks 0xFF00FF00 and 0x00FF00FF split alternate bytes so two channels multiply per step
    * without overlapping. For example, alpha 0 returns source and alpha 128 returns target, and
    * equal colours return early.
    */
   static int blendColors(int seed, int alpha, int source, int target) {
      try {
         if(~source == ~target) {
            return source;
         } else {
            int inverse = -alpha + 128;
            return (alpha * ((target & -16711936) >>> 7) + inverse * ((-16711936 & source) >>> 7) & -16711936) + ((alpha * (target & 16711935) + inverse * (16711935 & source) & -16711936) >> 7);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.O(" + seed + ',' + alpha + ',' + source + ',' + target + ')');
      }
   }

   @Override
   int[][] getColourOutput(int check, int row) {
      try {
         int[][] result = colourCache.getRows((byte)-118, row);
         if(colourCache.dirty) {
            int[][] input = getColourInput(row, 0, (byte)-50);
            int[] inputSecond = input[1];
            int[] inputThird = input[2];
            int[] inputFirst = input[0];
            int[] outputFirst = result[0];
            int[] outputSecond = result[1];
            int[] outputThird = result[2];
            int index = 0;

            // Equivalent to index < width. With the defaults, input 4096 gives 1024 + (2048 * 4096
            // >> 12) = 3072, and input 0 gives 1024.
            while(~index > ~TextureOperation.width) {
               outputFirst[index] = this.baseLevel + (this.alphaScale * inputFirst[index] >> 12);
               outputSecond[index] = (this.alphaScale * inputSecond[index] >> 12) + this.baseLevel;
               outputThird[index] = this.baseLevel + (this.alphaScale * inputThird[index] >> 12);
               ++index;
            }
         }

         // Any check other than -1 nulls the shared static fields through clearState.
         if(check != -1) {
            clearState(51);
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.T(" + check + ',' + row + ')');
      }
   }

   public static void clearState(int code) {
      try {
         title = null;
         label = null;
         window = null;
         masks = null;
         loadListener = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.C(" + code + ')');
      }
   }

   @Override
   void decode(int opcode, Buffer buffer, boolean nested) {
      try {
         if(opcode == 0) {
            this.baseLevel = buffer.readUShort();
         } else if(opcode == 1) {
            this.maxScale = buffer.readUShort();
         } else if(-3 == ~opcode) {
            // Only a byte of exactly 1 makes the output monochrome.
            monochrome = buffer.readByte() == 1;
         }

         // A top-level call re-enters with opcode 56 and nested true; 56 matches no branch, so
         // nothing is read, and nested stops further recursion.
         if(!nested) {
            this.decode(56, null, true);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.A(" + opcode + ',' + (buffer != null?"{...}":"null") + ',' + nested + ')');
      }
   }

   @Override
   int[] getMonochromeOutput(int row, byte check) {
      try {
         // Throws ArithmeticException when (check - 30) / 36 is 0, which is when check is in
         // -5..65; the catch wraps it through ErrorReporter.
         int unused = 71 / ((check - 30) / 36);
         int[] result = monoCache.getRow(-16409, row);
         // The row is rebuilt only when the cache marks it dirty; otherwise the cached values are
         // returned unchanged.
         if(monoCache.dirty) {
            int[] input = getMonochromeInput(0, row, 32755);

            for(int index = 0; index < TextureOperation.width; ++index) {
               result[index] = this.baseLevel + (input[index] * this.alphaScale >> 12);
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "fh.D(" + row + ',' + check + ')');
      }
   }
}
