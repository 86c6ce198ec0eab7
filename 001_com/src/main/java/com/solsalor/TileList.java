package com.solsalor;

/** The tile row the frame's drawing stops at, exclusive (SceneTiles.maxY, MouseWheel.setScene). */
final class TileList {
    static int maxY;

    private TileList() {
    }
}
