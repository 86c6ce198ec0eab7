package com.solsalor;

/** layers: the heights the upper layer of the scene being drawn stands on (SceneTiles.altHeights, MouseWheel.setScene). */
final class GameState {
    static int[][][] layers;

    private GameState() {
    }
}
