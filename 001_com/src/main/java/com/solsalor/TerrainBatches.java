package com.solsalor;

/**
 * The GL terrain of the scene by plane: one TileRenderer vertex batch a texture, which the GL scene
 * draw (MouseWheel.drawTiles) draws plane by plane. The batch build (RegionWalkerStatics.buildVertexBatches)
 * is out of the build, so no plane has batches and the GL pass draws no terrain.
 */
final class TerrainBatches {
    static TileRenderer[][] batches = new TileRenderer[4][0];

    private TerrainBatches() {
    }
}
