/*
 * Holds shared static scene values: a 64-entry memory cache, text prefixes, an offset table and
 * load text. Two release methods null them, and subdivide traces a cubic curve as straight
 * segments through AbstractRenderer.drawLine.
 */
package com.solsalor;

final class SceneSupport {

	static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
	static boolean cacheEnabled = true;

	public static void release(byte b) {
		try {
			shakeKey = null;
			shakeLabel = null;
			wildcard = null;
			// Byte values below -46, such as -47, also drop the cache; -46 and above keep it.
			if (b < -46) {
				cache = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rm.C(" + b + ")");
		}
	}

	static String wildcard = "*";

	static String shakeKey = "shake:";
	static String shakeLabel = "shake:";

	static void sleep(long l) {
		try {
			Thread.sleep(l);
		} catch (InterruptedException e) {
		}
	}

    public static void release() {
        currentWidget = null;
        cachePrefix = null;
        offsetTable = null;
    }

    static short[][] offsetTable = {{6554, 115, 10304, 28, 5702, 7756, 5681, 4510, -31835, 22437, 2859, -11339, 16, 5157, 10446, 3658, -27314, -21965, 472, 580, 784, 21966, 28950, -15697, -14002}, {9104, 10275, 7595, 3610, 7975, 8526, 918, -26734, 24466, 10145, -6882, 5027, 1457, 16565, -30545, 25486, 24, 5392, 10429, 3673, -27335, -21957, 192, 687, 412, 21821, 28835, -15460, -14019}, new short[0], new short[0], new short[0]};
    static String cachePrefix = "Cache:";
    static boolean initialized = false;
    static Widget2 currentWidget;

	static int sceneFlag = 1;

	static int heightBias = 0;

	int counterA;
	int counterB;
	int counterC;
	int counterD;
	int counterE;
	int counterF;
	int counterG;
	int counterH;
	int counterI;
	int counterJ;
	int counterK;
	int counterL;

	static String loadMessage = "Starting 3d Library";

	public static void clearLoadMessage(byte b) {
		try {
			loadMessage = null;
			// For b from -88 to 2, (b + 43) / 46 truncates to zero, so the remainder throws
			// ArithmeticException, which the catch wraps under cn.D.
			int unused = -100 % ((b + 43) / 46);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"cn.D(" + b + ")");
		}
	}

	// Nothing calls it. It draws with AbstractRenderer.drawLine.
	// Cubic curve drawn as 32 segments, t stepping by 128 in 1/4096 units
	static void subdivide(int x0, int plane, int y0, int z0, int z1, int x1, int y1, int h0, int h1) {
		// The ~ comparison is plain equality; when both ends and both control values coincide, one
		// drawLine call stands in for the curve.
		if (~h1 == ~h0 && y0 == y1 && z1 == z0 && x0 == x1) {
			AbstractRenderer.drawLine((byte) 84, plane, x1, y1, z1, h1);
		} else {
			// These are the power-basis coefficients of a cubic from (y1, h1) to (x1, z1) with
			// controls (y0, h0) and (x0, z0); at t = 4096, k7 + k9 + k11 reduces to z1 - h1 and k8
			// + k10 + k12 to x1 - y1, so the last point lands on (x1, z1).
			int curY = y1;
			int curH = h1;
			int k1 = h1 * 3;
			int k2 = 3 * y1;
			int k3 = h0 * 3;
			int k4 = y0 * 3;
			int k5 = z0 * 3;
			int k6 = x0 * 3;
			int k7 = z1 - k5 + k3 - h1;
			int k8 = -y1 + x1 - (k6 - k4);
			int k9 = k1 - k3 - k3 + k5;
			int k10 = k2 - k4 + k6 - k4;
			int k11 = -k1 + k3;
			int k12 = k4 - k2;
			// ~t >= -4097 means t <= 4096; each segment starts where the previous one ended,
			// beginning at (y1, h1).
			for (int t = 128; ~t >= -4097; t += 128) {
				int sq = t * t >> 12;
				int cu = t * sq >> 12;
				int p1 = k8 * cu;
				int p2 = sq * k9;
				int p3 = k7 * cu;
				int p4 = sq * k10;
				int p5 = k11 * t;
				int p6 = k12 * t;
				int nh = (p5 + (p3 + p2) >> 12) + h1;
				int ny = y1 + (p6 + p1 + p4 >> 12);
				AbstractRenderer.drawLine((byte) -119, plane, ny, curY, nh, curH);
				curH = nh;
				curY = ny;
			}

		}
	}
}
