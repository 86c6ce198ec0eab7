/*
 * Returns milliseconds that never go backwards between calls, by growing a shared offset when the
 * system clock steps back.
 */
package com.solsalor;

public final class MonotonicClock {
	private static long offset;
	private static long lastTime;

	public static synchronized long now() {
		final long currentTime = System.currentTimeMillis();
		// compensate when the system clock moves backwards
		if(~lastTime < ~currentTime) {
			// Complementing both sides reverses the comparison, so this runs when lastTime >
			// currentTime.
			MonotonicClock.offset += lastTime - currentTime;
		}

		lastTime = currentTime;
		return offset + currentTime;
	}
}
