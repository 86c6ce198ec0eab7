package com.solsalor;

/** The mouse cursor set over the canvas; MouseWheel.resetCursor(0) clears it. */
final class CursorState {
    static java.awt.Cursor activeCursor;

    private CursorState() {
    }
}
