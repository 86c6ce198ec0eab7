package com.solsalor;

/**
 * The last step of each pass of the scene build (SceneBuilder.loadTiles, after SceneTiles.init):
 * every tile of the top-level scene (the view loadTiles builds) gets its render level: a tile whose
 * settings carry bit 8 is drawn with the plane below it (as the minimap draws such tiles with the
 * plane under them), any other with its own plane. A tile moved down under a bridge reads the
 * settings of the plane it came from. The guard changes nothing.
 */
final class SceneCompiler {

    private SceneCompiler() {
    }

    static void compile(int guard) {
        SceneTiles scene = Client.topLevelWorldView.scene;
        for (int plane = 0; plane < scene.planes; plane++) {
            for (int x = 0; x < scene.sizeX; x++) {
                for (int y = 0; y < scene.sizeY; y++) {
                    MapTile tile = scene.tiles[plane][x][y];
                    if (tile == null) {
                        continue;
                    }
                    boolean bridged = scene.planes > 1 && (scene.settings[1][x][y] & 2) == 2;
                    int settingsPlane = bridged ? Math.min(plane + 1, scene.planes - 1) : plane;
                    boolean lowered = (scene.settings[settingsPlane][x][y] & 8) != 0;
                    tile.renderLevel = lowered && tile.plane > 0 ? tile.plane - 1 : tile.plane;
                }
            }
        }
    }
}
