package com.solsalor;

/**
 * pending: a click on the scene waits for the tile walk to find what lies under it; the scene draw
 * (MouseWheel.drawTiles) clears it once the walk is over (under GL only when the walk ends early).
 */
final class ClickState {
    static boolean pending;

    private ClickState() {
    }
}
