package com.solsalor;

/**
 * The scene build's last drawing step (SceneBuilder.loadTiles, after TileGrid.drawTiles): in the
 * files' design the minimap's overlay (its walls and map icons, Minimap.buildScene's second half).
 * That drawing needs names in no file (see TileGrid.drawTiles), so nothing is drawn here.
 */
final class MapScene {

    private MapScene() {
    }

    static void drawOverlay(int guard, WorldView view) {
    }
}
