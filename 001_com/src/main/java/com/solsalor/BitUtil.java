package com.solsalor;

/**
 * Bit helpers and the few shared flags the callers keep under this name.
 */
final class BitUtil {

    /**
     * The scroll stride set from the zoom setting: 63 units for each step away from 4.
     */
    static int stride;

    /**
     * Set while a model is drawn into an item icon instead of the scene.
     */
    static boolean iconRendering;

    private BitUtil() {
    }

    static int and(int a, int b) {
        return a & b;
    }

    static int or(int a, int b) {
        return a | b;
    }
}
