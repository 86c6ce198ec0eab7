package com.solsalor;

/** The tile column the frame's drawing stops at, exclusive (SceneTiles.maxX, MouseWheel.setScene). */
final class VisibleAreaEnd {
    static int maxX;

    private VisibleAreaEnd() {
    }
}
