/*
 * Holds a mutable x, y, z position plus an orientation. setOrientation and moveBy keep orientation
 * within 0 to 2047 by masking, and copyFrom copies all four fields.
 */
package com.solsalor;

public class WorldPosition {
   int orientation;
   int x;
   int y;
   int z;

   public WorldPosition() {
      this.orientation = 0;
      this.x = 0;
      this.y = 0;
      this.z = 0;
   }

   public int getX() {
      return this.x;
   }

   public int getZ() {
      return this.z;
   }

   public int getY() {
      return this.y;
   }

   public int getChunkX() {
      // Shifting by 7 gives the 128-unit chunk, so x 300 gives 2; the shift rounds toward negative
      // infinity, so x -1 gives -1.
      return this.x >> 7;
   }

   public int getChunkY() {
      return this.y >> 7;
   }

   public int getOrientation() {
      return this.orientation;
   }

   public void copyFrom(WorldPosition other) {
      this.orientation = other.orientation;
      this.x = other.x;
      this.z = other.z;
      this.y = other.y;
   }

   public void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public void setOrientation(int orientation) {
      // Masking wraps the angle: 2100 becomes 52 and -1 becomes 2047.
      this.orientation = orientation & 2047;
   }

   public void setZ(int z) {
      this.z = z;
   }

   public void translate(int dx, int dy) {
      this.x += dx;
      this.y += dy;
   }

   public void moveBy(int dx, int dz, int dy, int dOrientation) {
      this.x += dx;
      this.z += dz;
      this.y += dy;
      this.setOrientation(dOrientation + this.orientation);
   }
}
