package com.solsalor;

/** The first tile column the frame draws, inclusive (SceneTiles.minX, MouseWheel.setScene). */
final class VisibleAreaStart {
    static int minX;

    private VisibleAreaStart() {
    }
}
