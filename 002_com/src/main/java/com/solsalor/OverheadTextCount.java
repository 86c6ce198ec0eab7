package com.solsalor;

/**
 * The number of overhead texts queued in OverheadTextBuffer this frame.
 */
final class OverheadTextCount {

    static int count = 0;
}
