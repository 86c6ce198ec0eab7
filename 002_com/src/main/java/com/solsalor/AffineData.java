/*
 * Holds a 4-row by 3-column float transform, where rows 0 to 2 (m00 to m22) are the linear part
 * and row 3 (m30 to m32) is the translation. A new instance starts as identity with zero
 * translation. rotateX, rotateY and rotateZ right-multiply every row, the translation row
 * included, by a rotation, mixing two columns in place. translate only adds to row 3, so a
 * translate made before a rotation is turned by it and one made after is not.
 */
package com.solsalor;

public class AffineData {
   float m00;
   float m01;
   float m02;
   float m10;
   float m11;
   float m12;
   float m20;
   float m21;
   float m22;
   float m30;
   float m31;
   float m32;

   AffineData() {
      this.reset();
   }

   void reset() {
      this.m00 = 1.0F;
      this.m01 = 0.0F;
      this.m02 = 0.0F;
      this.m10 = 0.0F;
      this.m11 = 1.0F;
      this.m12 = 0.0F;
      this.m20 = 0.0F;
      this.m21 = 0.0F;
      this.m22 = 1.0F;
      this.m30 = 0.0F;
      this.m31 = 0.0F;
      this.m32 = 0.0F;
   }

   /**
    * Each row's columns 1 and 2 become (c1·cos − c2·sin, c1·sin + c2·cos). The old column-1 value
    * is saved first because it is overwritten before the column-2 formula reads it.
    */
   void rotateX(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old01 = this.m01;
      float old11 = this.m11;
      float old21 = this.m21;
      float old31 = this.m31;
      this.m01 = old01 * cos - sin * this.m02;
      this.m02 = old01 * sin + this.m02 * cos;
      this.m11 = old11 * cos - sin * this.m12;
      this.m12 = old11 * sin + this.m12 * cos;
      this.m21 = old21 * cos - sin * this.m22;
      this.m22 = old21 * sin + this.m22 * cos;
      this.m31 = old31 * cos - sin * this.m32;
      this.m32 = old31 * sin + this.m32 * cos;
   }

   void rotateY(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old00 = this.m00;
      float old10 = this.m10;
      float old20 = this.m20;
      float old30 = this.m30;
      // The sign pattern is the mirror of rotateX and rotateZ: c0' = c0·cos + c2·sin and c2' =
      // c2·cos − c0·sin, with column 0 saved before it is overwritten.
      this.m00 = cos * old00 + sin * this.m02;
      this.m02 = cos * this.m02 - sin * old00;
      this.m10 = sin * this.m12 + cos * old10;
      this.m12 = cos * this.m12 - sin * old10;
      this.m20 = sin * this.m22 + cos * old20;
      this.m22 = cos * this.m22 - sin * old20;
      this.m30 = cos * old30 + sin * this.m32;
      this.m32 = cos * this.m32 - sin * old30;
   }

   void rotateZ(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old00 = this.m00;
      float old10 = this.m10;
      float old20 = this.m20;
      float old30 = this.m30;
      // Example with angle π/2 from identity (cos≈0, sin=1): row 0 becomes (0, 1, 0) and row 1
      // becomes (−1, 0, 0).
      this.m00 = old00 * cos - sin * this.m01;
      this.m01 = cos * this.m01 + sin * old00;
      this.m10 = old10 * cos - sin * this.m11;
      this.m11 = sin * old10 + this.m11 * cos;
      this.m20 = old20 * cos - sin * this.m21;
      this.m21 = cos * this.m21 + sin * old20;
      this.m30 = old30 * cos - sin * this.m31;
      this.m31 = cos * this.m31 + sin * old30;
   }

   /**
    * Touches only the translation row and leaves the linear part unchanged.
    */
   void translate(float dx, float dy, float dz) {
      this.m30 += dx;
      this.m31 += dy;
      this.m32 += dz;
   }

   public String toString() {
      // The output is transposed: each of the three lines lists one column, read down rows 0 to 3.
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m30
         + "\n"
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m31
         + "\n"
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m32;
   }

   static {
      new AffineData();
   }
}
