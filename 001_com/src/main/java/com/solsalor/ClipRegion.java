/*
 * Holds an inclusive rectangle by its minimum and maximum x and y, and tests whether a point falls
 * inside it.
 */
package com.solsalor;

final class ClipRegion extends Node2 {
    
    static void setup(int value) {
        DisplayState.mode = value;
        IntValueNodeStatics.execute(3);
        IntValueNodeStatics.execute(4);
    }


    static OutputBuffer loaderTask;

    int minY;
    int minX;
    int maxY;
    int maxX;

    boolean containsPoint(byte code, int x, int y) {
        try {
            if (code != -45) setup(6);
            // ~maxY <= ~y is the same as y <= maxY, so points on all four edges count as inside.
            return y >= minY && ~maxY <= ~y && minX <= x && x <= maxX;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lh.D(" + code + "," + x + "," + y + ")");
        }
    }

    static String marker = "% (";

}
