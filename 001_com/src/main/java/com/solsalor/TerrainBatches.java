package com.solsalor;

/**
 * The GL terrain of the scene by plane: one TileRenderer vertex batch a texture, which the GL scene
 * draw (MouseWheel.drawTiles) draws plane by plane. The scene build makes them in HD (build).
 */
final class TerrainBatches {
    static TileRenderer[][] batches = new TileRenderer[4][0];

    private TerrainBatches() {
    }

    /**
     * Each plane's batches of the view's scene, from the builder,
     * RegionWalker.buildVertexBatches (SceneCompiler.compile calls it in HD, after the tile paints).
     * It is handed the tiles the software floor pass draws, those with a floor paint, each as a whole
     * tile: its floor id (+ 1, as the terrain file stores it) where the builder takes underlay ids
     * (TileData.lookup gives the floor's texture), no overlay (so the builder takes UnderlayShapes'
     * whole tile), its paint's colours at its corners at full light (128: RenderModel.shade keeps the
     * colour as it is), the scene's settings (the lowered and bridged tiles) and tile heights, no
     * tile attributes and no water heights. The normals are 0: the GL terrain pass draws unlit
     * (GLShader.bind). 4096 makes the builder's guard for its last two quads the 2 of its first two.
     */
    static void build(WorldView view) {
        SceneTiles scene = view.scene;
        TileRenderer[][] planes = new TileRenderer[4][0];
        float[][] normals = new float[scene.sizeX + 1][scene.sizeY + 1];
        for (int plane = 0; plane < scene.planes; plane++) {
            short[][] floors = new short[scene.sizeX][scene.sizeY];
            int[][] colors = new int[scene.sizeX + 1][scene.sizeY + 1];
            int[][] light = new int[scene.sizeX + 1][scene.sizeY + 1];
            for (int x = 0; x < scene.sizeX; x++) {
                for (int y = 0; y < scene.sizeY; y++) {
                    MapTile tile = scene.tiles[plane][x][y];
                    TilePaint paint = tile != null ? tile.sceneTilePaint : null;
                    if (paint != null) {
                        floors[x][y] = scene.overlayIds[plane][x][y];
                        colors[x][y] = paint.swColor;
                        colors[x + 1][y] = paint.seColor;
                        colors[x + 1][y + 1] = paint.neColor;
                        colors[x][y + 1] = paint.nwColor;
                        light[x][y] = light[x + 1][y] = light[x + 1][y + 1] = light[x][y + 1] = 128;
                    }
                }
            }
            planes[plane] = RegionWalker.buildVertexBatches(scene.settings, new byte[scene.sizeX][scene.sizeY], floors, light,
                    normals, null, new short[scene.sizeX][scene.sizeY], new byte[scene.sizeX][scene.sizeY], normals, plane, normals,
                    colors, scene.tileHeights[plane], null, 4096, view);
        }
        batches = planes;
    }
}
