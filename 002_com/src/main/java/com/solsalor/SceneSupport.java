package com.solsalor;

final class SceneSupport {

	static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
	static boolean cacheEnabled = true;

	public static void release(byte b) {
		try {
			shakeKey = null;
			shakeLabel = null;
			wildcard = null;
			// The memory cache is dropped only for arguments below -46; the strings are always
			// cleared.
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

    /**
     * Clears every static reference. Later calls that read these fields will see null.
     */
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
			int unused = -100 % ((b + 43) / 46);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"cn.D(" + b + ")");
		}
	}

}
