package com.solsalor;

/** The scene's load state kept by the region load. */
final class SceneTileState {

    private SceneTileState() {
    }

    /** The first tile (plane 0) of the region the scene was last loaded around; RegionLoader.loadRegion sets it. */
    static TileCoord loadedTiles;
}
