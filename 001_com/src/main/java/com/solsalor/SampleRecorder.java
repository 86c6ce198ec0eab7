package com.solsalor;

/**
 * Samples the cursor (x, y) every 50 ms into fixed 500-slot arrays. Writes happen under lock, so
 * index and both arrays advance together.
 */
final class SampleRecorder implements Runnable {
	final Object lock = new Object();
	final int[] sampleTimes = new int[500];
	final int[] sampleValues = new int[500];
	boolean isRunning = true;
	int index = 0;

	public static void reset(int i) {
		try {
			// The static caches are cleared only for this exact argument; any other value does
			// nothing.
			if (i == 25951) {
				regionLoader = null;
				regionData = null;
				memoryCache = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					"jd.B(" + i + ")");
		}
	}

	@Override
	public void run() {
		try {
			while (isRunning) {
				synchronized (lock) {
					// Same as index < 500. Once full, the thread keeps sleeping but records
					// nothing more.
					if (-501 < ~index) {
						sampleValues[index] = MouseInput.cursorX;
						sampleTimes[index] = MouseInput.cursorY;
						index++;
					}
				}
				GroundItemRenderer.pause(50L);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jd.run()");
		}
	}

	static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(256);
	static byte[][][] regionData;
	static Widget2 regionLoader;
}
