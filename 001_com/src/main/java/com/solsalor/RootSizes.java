package com.solsalor;

/** The heights of the interface root rectangles (RootLayout). */
final class RootSizes {

    static int[] heights = new int[100];

    private RootSizes() {
    }
}
