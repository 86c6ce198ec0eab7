package com.solsalor;

final class ClipRegion extends Node2 {
    
    static void setup(int value) {
        DisplayState.mode = value;
        IntValueNodeStatics.execute(3);
        IntValueNodeStatics.execute(4);
    }

    public static void release(int flag) {
        try {
            if (flag != 0)
                step((byte) 35);
            loaderTask = null;
            marker = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.B(" + flag + ")");
        }
    }
    /**
     * Any code other than -41 also runs setup(14) before the secondary cache is cleared.
     */
    static void step(byte code) {
        try {
            Caches.primaryCache.clear();
            Resources.cache.clear();
            if (code != -41)
                setup(14);
            SharedCaches.secondaryCache.clear();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.C(" + code + ")");
        }
    }

    static OutputBuffer loaderTask;

    int minY;
    int minX;
    int maxY;
    int maxX;

    boolean contains(byte code, int x, int y) {
        try {
            if (code != -45) setup(6);
            // ~maxY <= ~y is the same test as y <= maxY, since ~ reverses integer order. All four
            // bounds are inclusive, so a point on an edge counts as inside.
            return y >= minY && ~maxY <= ~y && minX <= x && x <= maxX;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.D(" + code + "," + x + "," + y + ")");
        }
    }

    static String marker = "% (";

}
