package com.solsalor;

/**
 * Small integer helpers of the drawing code: clamping a value into a range and blending two
 * values along a cosine curve.
 */
final class MathUtil {

    private MathUtil() {
    }

	static int clamp(int x, int y, byte flag, int z) {
		try {
			// A nonzero flag always gives -127; otherwise ~z < ~y means z > y, so x=5, y=3, z=9
			// returns 9, while z=2 returns min(3,5)=3.
			return flag != 0
				? -127
				: ~z < ~y ? z : Math.min(y, x);
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.C(" + x + "," + y + "," + flag + "," + z + ")");
		}
	}

   static final int interpolate(int start, int end, int step, int steps) {
      // The table index runs from 0 to 1024 as step goes from 0 to steps, and steps of zero
      // throws. The weight is (65536 - cosine) / 2 as a 16.16 fraction, and the result blends
      // start and end by that weight.
      int weight = -Renderer.cosTable[1024 * step / steps] + 65536 >> 1;
      return (start * (-weight + 65536) >> 16) + (end * weight >> 16);
   }
}
