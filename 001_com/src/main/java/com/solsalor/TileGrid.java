package com.solsalor;

/**
 * The scene build's steps over the whole tile grid (SceneBuilder.loadTiles).
 *
 * <p>applyPlaneMaps runs after each decode pass: on the first, every bridge tile (settings bit 2 on
 * plane 1, the bit RegionLoader reads as a bridge for the map lights) has its planes moved down one
 * (PaletteTexture.shiftLayers: the old plane 0 tile becomes the bridge of the new one) and its
 * collision flags with them, so plane 0 holds the walkable floor of the bridge; the second pass
 * (the extra layers) moves nothing again.
 *
 * <p>drawTiles is the step after the ground items that draws the minimap of the built scene:
 * Minimap.buildScene (its tiles, walls, map scenes and icons) on the view's plane, for the top-level
 * view, whose scene the minimap shows.
 */
final class TileGrid {

    /** The x jitter SceneUpdater draws with its mode -67; nothing reads it. */
    static int tileX;

    private TileGrid() {
    }

    static void applyPlaneMaps(CollisionMap[] maps, boolean secondPass, WorldView view) {
        if (secondPass) {
            return;
        }
        SceneTiles scene = view.scene;
        if (scene.planes < 2) {
            return;
        }
        for (int x = 0; x < scene.sizeX; x++) {
            for (int y = 0; y < scene.sizeY; y++) {
                if ((scene.settings[1][x][y] & 2) != 2) {
                    continue;
                }
                PaletteTexture.shiftLayers(x, y, scene);
                for (int plane = 0; plane < maps.length - 1; plane++) {
                    maps[plane].flags[x][y] = maps[plane + 1].flags[x][y];
                }
                maps[maps.length - 1].flags[x][y] = 0;
            }
        }
    }

    /** See the class comment: the minimap step; the guard changes nothing. */
    static void drawTiles(int guard, WorldView view) {
        if (view == Client.topLevelWorldView) {
            Minimap.buildScene(view.plane, view);
        }
    }
}
