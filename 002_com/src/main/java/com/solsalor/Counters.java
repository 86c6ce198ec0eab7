/*
 * Holds shared static counters and per-instance integer fields; init calls itself once with 39
 * when check is at most 38, and wraps any runtime failure with a tagged message.
 */
package com.solsalor;

final class Counters {

	static int totalA;
	static int totalB;
	static int hits = 0;
	static int misses = 0;
	static int evictions = 0;

	int pivotX;
	int pivotY;
	int spanX;
	int spanY;
	int extent;
	int slot = -1;
	int depth;
	int index;
	int type;

	public static void init(byte check) {
		try {
			if (check <= 38) {
				Counters.init((byte) 39);
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					new StringBuilder().append("nc.B(").append(check).append(')').toString());
		}
	}
}
