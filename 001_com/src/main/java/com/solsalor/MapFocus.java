package com.solsalor;

/**
 * The chunk (8 x 8 tiles of the scene) the extended scene build centres on: the local player's
 * first path tile, set before each loc pass (SceneBuilder.loadTiles). Plain fields; nothing else
 * in the files reads them.
 */
final class MapFocus {

    static int chunkX;
    static int chunkY;

    private MapFocus() {
    }

    static void setCenter(int chunkX, int chunkY) {
        MapFocus.chunkX = chunkX;
        MapFocus.chunkY = chunkY;
    }
}
