/*
 * A rectangular region with inclusive bounds, plus static helpers that clear shared caches and
 * publish a value to StateHolder.
 */
package com.solsalor;

final class OverlayRegion extends BaseOverlay {


	int maxX;
	int maxY;
	int minX;
	int minY;
	static String percentLabel = "% (";
	static OutputBuffer cachedArray;

	static void setValue(int i) {
		StateHolder.value = i;
		BufferHolder.setSlot(3);
		BufferHolder.setSlot(4);
	}

	public static void release(int i) {
		try {
			// A nonzero i clears with 35, which is not -41, so setValue(14) also runs.
			if (i != 0)
				clearCaches((byte) 35);
			cachedArray = null;
			percentLabel = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("lh.B(").append(i).append(')').toString());
		}
	}

	static void clearCaches(byte byte0) {
		try {
			CacheHolder.buffer.clearAll();
			Settings.cache.clearAll();
			// Only -41 skips setValue(14), which otherwise runs between the settings clear and the
			// queue clear.
			if (byte0 != -41)
				setValue(14);
			EventHolder.queue.clearAll();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("lh.C(").append(byte0).append(')').toString());
		}
	}

	boolean contains(byte byte0, int x, int y) {
		try {
			if (byte0 != -45)
				setValue(6);
			// ~y >= ~maxY means y <= maxY. With minX 0 and maxX 10, x = 10 counts as inside.
			return y >= minY && ~y >= ~maxY && minX <= x
					&& x <= maxX;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("lh.D(").append(byte0).append(',').append(x).append(',').append(y)
							.append(')').toString());
		}
	}
}
