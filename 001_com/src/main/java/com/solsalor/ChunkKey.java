/*
 * Holds a kind and an x, y position for subclasses that implement three sampling methods, next to
 * static helpers over shared game state. findEntry looks up an object in a scene tile grid,
 * markOverlapping flags root rectangles that meet an area, and clear drops two static tables.
 */
package com.solsalor;

abstract class ChunkKey {
   int kind;
   int x;
   int y;
   static long seed = 0L;
   static int count;
   static int counter = 0;
   static int[] levels = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
   static ChunkEntry[] cache = new ChunkEntry[14];

   ChunkKey(int kind, int x, int y) {
      try {
         this.x = x | 0;
         this.y = y | 0;
         this.kind = kind | 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kf.<init>(" + kind + "," + x + "," + y + ")");
      }
   }

   public static void clear(byte b) {
      try {
         levels = null;
         cache = null;
         if (b != -115) {
            levels = null;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kf.J(" + b + ")");
      }
   }

   static final GameObjectImpl findEntry(int level, int x, int y, SceneTiles grid) {
      MapTile tile = grid.tiles[level][x][y];
      if (tile == null) {
         return null;
      } else {
         for(int i = 0; i < tile.objectCount; ++i) {
            GameObjectImpl match = tile.gameObjects[i];
            // The first object whose hash type is 2 and whose minimum corner is this tile wins, so
            // an object covering several tiles is found only from its origin tile.
            if (ObjectHash.typeOf(match.hash) == 2L && match.minX == x && match.minY == y) {
               return match;
            }
         }

         return null;
      }
   }

   // Flags every rectangle that intersects the given area.
   static final void markOverlapping(int x, int width, int y, int height) {
      // Bitwise NOT reverses the order, so ~a < ~b means a > b, and the loop runs while i <
      // RootLayout.rootCount.
      for(int i = 0; ~RootLayout.rootCount < ~i; ++i) {
         // The NOT comparisons give a strict overlap test: a root spanning x 0 to 10 is not
         // flagged by an area starting at x 10, because edges that only touch fail.
         if (~(LayoutArrays.rootWidths[i] + OutputBuffer.scratchInts[i]) < ~x && ~(width + x) < ~OutputBuffer.scratchInts[i] && ~y > ~(RootSizes.heights[i] + Player.rootComponentY[i]) && Player.rootComponentY[i] < y + height) {
            SceneData.rootDirty[i] = true;
         }
      }

   }

   abstract void sample(int var1, int var2, int var3);

   abstract void sampleRow(int var1, int var2);

   abstract void sampleCol(int var1, int var2);
}
