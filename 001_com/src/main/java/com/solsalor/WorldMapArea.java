/*
 * Maps positions between two rectangles of 64-unit blocks, one given by the view fields over a z
 * range, the other by the chunk fields. read must fill every field, in its fixed order, before any
 * lookup. getElementData moves a position from the view rectangle into the chunk one; getTile does
 * the reverse, stamped with originZ; expandSection widens a section to cover the chunk rectangle.
 */
package com.solsalor;

public class WorldMapArea implements TileSource {
   int originZ;
   int sizeZ;
   int viewMinX;
   int viewMinY;
   int viewMaxX;
   int viewMaxY;
   int chunkMinX;
   int chunkMinY;
   int chunkMaxX;
   int chunkMaxY;

   WorldMapArea() {
   }

   void finish() {
   }

   @Override
   public void expandSection(WorldMapSection section) {
      if (section.minChunkX > this.chunkMinX) {
         section.minChunkX = this.chunkMinX;
      }

      if (section.maxChunkX < this.chunkMaxX) {
         section.maxChunkX = this.chunkMaxX;
      }

      if (section.minChunkY > this.chunkMinY) {
         section.minChunkY = this.chunkMinY;
      }

      if (section.maxChunkY < this.chunkMaxY) {
         section.maxChunkY = this.chunkMaxY;
      }

   }

   @Override
   public boolean containsPosition(int z, int x, int y) {
      // Accepts z in [originZ, originZ + sizeZ) and block indices x >> 6, y >> 6 within the
      // inclusive view bounds.
      return z >= this.originZ && z < this.sizeZ + this.originZ ? x >> 6 >= this.viewMinX && x >> 6 <= this.viewMaxX && y >> 6 >= this.viewMinY && y >> 6 <= this.viewMaxY : false;
   }

   @Override
   public boolean containsPosition(int x, int y) {
      int tx = x >> 6;
      int ty = y >> 6;
      return tx >= this.chunkMinX && tx <= this.chunkMaxX && ty >= this.chunkMinY && ty <= this.chunkMaxY;
   }

   @Override
   public int[] getElementData(int z, int x, int y) {
      // Example: chunkMinX 2 and viewMinX 10 add 128 - 640 = -512 to x; getTile adds the +512
      // back.
      return !this.containsPosition(z, x, y) ? null : new int[]{x + ((this.chunkMinX << 6) - (this.viewMinX << 6)), y + ((this.chunkMinY << 6) - (this.viewMinY << 6))};
   }

   @Override
   public TileCoord getTile(int x, int y) {
      if (!this.containsPosition(x, y)) {
         return null;
      } else {
         int tx = x + ((this.viewMinX << 6) - (this.chunkMinX << 6));
         int ty = y + ((this.viewMinY << 6) - (this.chunkMinY << 6));
         return new TileCoord(this.originZ, tx, ty);
      }
   }

   @Override
   public void read(Buffer reader) {
      // Field order here is the wire format: two unsigned bytes, then eight ints.
      this.originZ = reader.readUnsignedByte();
      this.sizeZ = reader.readUnsignedByte();
      this.viewMinX = reader.readInt();
      this.viewMinY = reader.readInt();
      this.viewMaxX = reader.readInt();
      this.viewMaxY = reader.readInt();
      this.chunkMinX = reader.readInt();
      this.chunkMinY = reader.readInt();
      this.chunkMaxX = reader.readInt();
      this.chunkMaxY = reader.readInt();
      this.finish();
   }
}
