package com.solsalor;

final class Settings {
    static int count = 0;
    static String settingsName = "settings";
    static Widget2 widget;

    public Settings() {}

    /**
     * Clears all six caches only when b is 4 or more; smaller values change nothing.
     */
    static void apply(byte b) {
        try {
            if(b >= 4) {
                MemoryCaches.firstCache.clear();
                MemoryCaches.secondCache.clear();
                ResourceCaches.firstCache.clear();
                ResourceCaches.secondCache.clear();
                AssetCaches.firstCache.clear();
                AssetCaches.secondCache.clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "sg.D(" + b + ")");
        }
    }

    /**
     * Returns 1 if flag bit 8 is set, else 0. Throws ArithmeticException for b from 39 to 107,
     * where the divisor truncates to zero.
     */
    int hasBit(byte b) {
        try {
            // Guard expression; throws for some argument values
            int i = -74 % ((b - 73) / 35);
            return 8 != (flags & 8) ? 0 : 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "sg.C(" + b + ")");
        }
    }

    /**
     * Returns the low three flag bits, 0 to 7. A true flag also overwrites the shared static
     * index.
     */
    int readFlags(boolean flag) {
        try {
            if (flag) {
                index = -21;
            }
            return flags & 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "sg.B(" + flag + ")");
        }
    }

    /**
     * Nulls every listed static reference, including Player.cachedData, whatever code is.
     */
    public static void reset(int code) {
        try {
            settingsName = null;
            Player.cachedData = null;
            table = null;
            cache = null;
            widget = null;
            if (code != 25) {
                cache = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "sg.A(" + code + ")");
        }
    }

    static int[] table = new int[128];

    static Cache cache;

    static int offset;

    static int index;

    static int level;

    int x;
    int y;
    int width;
    int height;
    int price;
    private byte flags;
}
