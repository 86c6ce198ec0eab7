package com.solsalor;

/**
 * The last step of each pass of the scene build (SceneBuilder.loadTiles, after SceneTiles.init):
 * every tile of the top-level scene (the view loadTiles builds) gets its render level: a tile whose
 * settings carry bit 8 is drawn with the plane below it (as the minimap draws such tiles with the
 * plane under them), any other with its own plane. A tile moved down under a bridge reads the
 * settings of the plane it came from. Each tile also gets its floor paint (paintOf), which the
 * software floor pass draws (TilePainter.paintFloor); in HD the GL terrain is made from them
 * (TerrainBatches.build). The guard changes nothing.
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
                    tile.sceneTilePaint = paintOf(scene, plane, x, y);
                }
            }
        }
        if (GlRenderer.enabled) {
            TerrainBatches.build(Client.topLevelWorldView);
        }
    }

    /**
     * The floor paint of tile (x, y) on plane: an overlay of shape 0 covers the whole tile, in its
     * floor definition's colour (ColourUtils.rgbToHsl, the 16-bit HSL the rasterizers draw) at all four
     * corners, with its texture; flat when the four corner heights are equal. None (null) for a tile
     * without an overlay (no file holds underlay definitions), for an overlay of another shape (its
     * tile model, SceneTileModelImpl, is built by no file) and for a floor without a colour or texture.
     */
    static TilePaint paintOf(SceneTiles scene, int plane, int x, int y) {
        // Ids are stored plus one, 0 for none (TileDecoder).
        int overlayId = scene.overlayIds[plane][x][y] - 1;
        if (overlayId < 0 || scene.overlayShapes[plane][x][y] != 0) {
            return null;
        }
        FloorDefinition floor = FloorDefinition.getOverlay(overlayId);
        if (floor == null || floor.rgb == 0xff00ff && floor.textureId == -1) {
            return null;
        }
        int color = floor.rgb == 0xff00ff ? 0 : ColourUtils.rgbToHsl(0, floor.rgb) & 0xffff;
        int[][] heights = scene.tileHeights[plane];
        int height = heights[x][y];
        boolean flat = heights[x + 1][y] == height && heights[x + 1][y + 1] == height && heights[x][y + 1] == height;
        return new TilePaint(color, color, color, color, floor.textureId, floor.rgb, flat);
    }
}
