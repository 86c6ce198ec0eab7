/*
 * Represents a rotation as (x, y, z, w), which reset makes the identity (0, 0, 0, 1). setAxisAngle
 * builds one from an axis and an angle, and multiply composes another quaternion into this one in
 * place. A static array pool, sized to 100 by the static initializer, stores instances handed to
 * release. evaluate is a standalone Horner polynomial helper.
 */
package com.solsalor;

public final class Quaternion {
   float x;
   float y;
   float z;
   float w;
   static Quaternion[] pool = new Quaternion[0];
   static int poolSize;
   static int poolCount = 0;

   Quaternion() {
      this.reset();
   }

   static void setPoolSize(int poolSize) {
      Quaternion.poolSize = poolSize;
      pool = new Quaternion[poolSize];
      poolCount = 0;
   }

   /**
    * Horner's rule needs coefficients.length > degree. For example, {1, 2, 3}, degree 2 and
    * position 2 give 3, then 2+3·2=8, then 1+8·2=17.
    */
   static float evaluate(float[] coefficients, int degree, float position) {
      float result = coefficients[degree];

      for(int i = degree - 1; i >= 0; --i) {
         result = coefficients[i] + result * position;
      }

      return result;
   }

   public void release() {
      synchronized(pool) {
         // At most poolSize − 1 instances are kept (99 after the static setup). Further releases
         // are dropped.
         if (poolCount < poolSize - 1) {
            pool[poolCount++] = this;
         }

      }
   }

   void set(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   /**
    * w is the angle in radians, and sin/cos use half of it. The result has unit length only if (x,
    * y, z) does. For example, angle π about (0, 0, 1) gives (0, 0, 1, 0).
    */
   public void setAxisAngle(float x, float y, float z, float w) {
      float sin = (float)Math.sin((double)(w * 0.5F));
      float cos = (float)Math.cos((double)(w * 0.5F));
      this.x = sin * x;
      this.y = sin * y;
      this.z = sin * z;
      this.w = cos;
   }

   void reset() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.z = 0.0F;
      this.w = 1.0F;
   }

   public void multiply(Quaternion other) {
      // Computes the Hamilton product other × this into temporaries, since every component reads
      // all four old values before set overwrites them.
      float newX = other.y * this.z + other.x * this.w + other.w * this.x - this.y * other.z;
      float newY = other.y * this.w + (this.y * other.w - this.z * other.x) + this.x * other.z;
      float newZ = this.z * other.w + other.x * this.y - other.y * this.x + other.z * this.w;
      float newW = this.w * other.w - other.x * this.x - this.y * other.y - this.z * other.z;
      this.set(newX, newY, newZ, newW);
   }

   public String toString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   public int hashCode() {
      byte seed = 1;
      // The hash is accumulated in float and truncated to int, so identity gives 31, 961, 29791,
      // then 923522. Components differing only in small fractions often collide.
      float hash = 31.0F * (float)seed + this.x;
      hash = 31.0F * hash + this.y;
      hash = 31.0F * hash + this.z;
      return (int)(31.0F * hash + this.w);
   }

   public boolean equals(Object o) {
      if (!(o instanceof Quaternion)) {
         return false;
      } else {
         Quaternion other = (Quaternion)o;
         // Exact float comparison, so a NaN component never compares equal.
         return this.x == other.x && this.y == other.y && this.z == other.z && other.w == this.w;
      }
   }

   static {
      setPoolSize(100);
      new Quaternion();
   }
}
