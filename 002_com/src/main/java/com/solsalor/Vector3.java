/*
 * Holds a mutable three-component float vector, with a Euclidean length and a comma-separated text
 * form.
 */
package com.solsalor;

public class Vector3 {
   float x;
   float y;
   float z;

   static {
      new Vector3(0.0F, 0.0F, 0.0F);
      new Vector3(1.0F, 1.0F, 1.0F);
      new Vector3(1.0F, 0.0F, 0.0F);
      new Vector3(0.0F, 1.0F, 0.0F);
      new Vector3(0.0F, 0.0F, 1.0F);
   }

   Vector3(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   final float length() {
      // The squares are summed in float before the square root, so (3, 4, 0) gives 5, and very
      // large components can overflow to infinity.
      return (float)Math.sqrt((double)(this.z * this.z + this.x * this.x + this.y * this.y));
   }

   public String toString() {
      return this.x + ", " + this.y + ", " + this.z;
   }
}
