package com.solsalor;

/** The widths of the interface root rectangles (RootLayout). */
final class LayoutArrays {

    static int[] rootWidths = new int[100];

    private LayoutArrays() {
    }
}
