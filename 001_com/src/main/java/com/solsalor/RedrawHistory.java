package com.solsalor;

/** The root rectangles that were ever drawn again (RegionLoader.updateFrame keeps them across frames). */
final class RedrawHistory {

    static boolean[] marked = new boolean[100];

    private RedrawHistory() {
    }
}
