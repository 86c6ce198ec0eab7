/*
 * Blends four neighbouring grid values with 128-step weights: fraction mixes rows y and y+1, then
 * t mixes columns x and x+1.
 */
package com.solsalor;

final class TerrainBlender extends HashNode {
	static int pendingIndex = -2;
	static int lastIndex = 0;
	static boolean[] visible = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};

	static int interpolate(int fraction, byte scale, int x, int[][] grid, int y, int t) {
		try {
			// Weights sum to 128 and >>7 divides by 128; with fraction 64 and values 0 and 128 the
			// result is 64.
			int top = (grid[y][x] * (128 - fraction) + fraction * grid[y + 1][x]) >> 7;
			int bottom = (fraction * grid[y + 1][1 + x] + grid[y][1 + x] * (128 - fraction)) >> 7;
			// throws ArithmeticException for scale values from -40 to 50
			int probe = (-121) / ((scale - 5) / 46);
			return (bottom * t + (128 - t) * top) >> 7;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "oj.A(" + fraction + "," + scale + "," + x + "," + (grid != null ? "{...}" : "null") + "," + y + "," + t + ")");
		}
	}
}
