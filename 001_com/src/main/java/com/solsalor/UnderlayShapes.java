package com.solsalor;

/**
 * The underlay tile shapes of the GL terrain: the points of a tile's polygon, x then y within the
 * tile (0 to 128), counter-clockwise seen from above. RegionWalker.buildVertexBatches takes shape 0
 * for a tile without an overlay. No file holds the shapes; the table holds the one the builder reads,
 * shape 0, the whole tile (south-west, south-east, north-east, north-west corner).
 */
final class UnderlayShapes {

    static final int[][] vertices = {{0, 0, 128, 0, 128, 128, 0, 128}};

    private UnderlayShapes() {
    }
}
