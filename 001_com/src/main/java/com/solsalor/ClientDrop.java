/*
 * Holds shared static state, a widget, a four-float tint and a command string, plus a check of
 * whether a scene tile holds an object with a given hash.
 */
package com.solsalor;

abstract class ClientDrop {

    static Widget2 widget;

    static float[] tint = new float[] {0.073f, 0.169f, 0.240f, 1f};

    static String dropCommand = "::clientdrop";


    /**
     * Indexes scene.tiles directly, so out-of-range arguments throw, while an empty slot gives
     * false.
     */
    static final boolean tileHasHash(int index, int key, int depth, long targetHash, SceneTiles scene) {
        MapTile tile = scene.tiles[index][key][depth];
        // Checks the tile's single-object slots first, then its object list.
        if (tile == null) {
            return false;
        } else if (tile.wallObject != null && tile.wallObject.hash == targetHash) {
            return true;
        } else if (tile.decorativeObject != null && tile.decorativeObject.hash == targetHash) {
            return true;
        } else if (tile.groundObject != null && tile.groundObject.hash == targetHash) {
            return true;
        } else {
            // Only the first objectCount entries are scanned, and each must be non-null.
            for (int i = 0; i < tile.objectCount; i++) {
                if (tile.gameObjects[i].hash == targetHash) {
                    return true;
                }
            }

            return false;
        }
    }
}
