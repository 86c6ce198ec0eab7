package com.solsalor;

/**
 * The y of the overhead text being drawn, relative to the viewport, after the overlap push.
 */
final class OverheadLayout {

    static int drawY;
}
