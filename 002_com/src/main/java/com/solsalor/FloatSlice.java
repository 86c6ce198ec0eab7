/*
 * Pairs a float array, held by reference, with a start offset.
 */
package com.solsalor;

public class FloatSlice {
   final float[] data;
   final int offset;

   FloatSlice(float[] data, int offset) {
      this.data = data;
      this.offset = offset;
   }
}
