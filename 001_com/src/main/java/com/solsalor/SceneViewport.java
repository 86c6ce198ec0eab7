package com.solsalor;

/**
 * minY: the first tile row the frame draws, inclusive (SceneTiles.minY). flatLayers: the scene's
 * own tile heights; the terrain is flat (one layer of heights) while GameState.layers, the heights
 * the upper layer stands on (SceneTiles.altHeights), are the same arrays. Set by MouseWheel.setScene.
 */
final class SceneViewport {
    static int minY;
    static int[][][] flatLayers;

    private SceneViewport() {
    }
}
