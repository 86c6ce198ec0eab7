package com.solsalor;

/**
 * Progress of the scene build (SceneBuilder.loadTiles): progress is set back to 0 once every map
 * file of the region has arrived and the scene is built from them. Nothing in the files reads it.
 */
final class GameState2 {

    static int progress;

    private GameState2() {
    }
}
