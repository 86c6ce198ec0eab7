/*
 * Holds a 64-by-64 grid of int tiles in row-major order, indexed y * 64 + x.
 */
package com.solsalor;

public final class TileChunk {
   final int[] tiles;

   TileChunk() {
      this.tiles = new int[4096];
   }

   TileChunk(int[] tiles) {
      this.tiles = tiles;
   }

   int tileAt(int x, int y) {
      return this.tiles[y * 64 + x];
   }
}
