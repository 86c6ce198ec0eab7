package com.solsalor;

/**
 * The scene build's last drawing step (SceneBuilder.loadTiles, after TileGrid.drawTiles): in the
 * files' design the minimap's overlay (its walls and map icons, Minimap.buildScene's second half).
 * Minimap.buildScene draws both halves in one call, in the step before (TileGrid.drawTiles), so
 * nothing more is drawn here.
 */
final class MapScene {

    private MapScene() {
    }

    static void drawOverlay(int guard, WorldView view) {
    }
}
