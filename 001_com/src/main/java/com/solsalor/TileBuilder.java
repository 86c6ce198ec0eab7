package com.solsalor;

/**
 * The tiles of a scene being built (SceneBuilder.loadTiles, right after the scene is emptied):
 * every place of every plane gets an empty tile, so that the decoders, the ground item piles, the
 * bridge shift and the plug-ins' tile view find one wherever they look.
 */
final class TileBuilder {

    private TileBuilder() {
    }

    /** Makes the empty tile (plane, x, y) of the view's scene when it has none; the guard changes nothing. */
    static void drawEntities(int plane, int x, int y, byte guard, WorldView view) {
        SceneTiles scene = view.scene;
        if (plane < scene.planes && x < scene.sizeX && y < scene.sizeY && scene.tiles[plane][x][y] == null) {
            RotatedTile.setTile(plane, x, y, new MapTile(plane, x, y), scene);
        }
    }
}
