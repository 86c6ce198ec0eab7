package com.solsalor;

/**
 * The x of the overhead text being drawn, relative to the viewport.
 */
final class OverheadAnchor {

    static int drawX;
}
