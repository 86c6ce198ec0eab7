package com.solsalor;

/**
 * The overlay tile shapes of the GL terrain (RegionWalker.buildVertexBatches): for each overlay
 * shape, the part of its tile the underlay keeps, as UnderlayShapes gives a polygon. No file holds
 * the shapes; the table holds shape 0 only, the overlay over the whole tile, which leaves the underlay
 * no point (as ScenePainter.masks, the marks of each shape's points, has none for it).
 */
final class OverlayShapes {

    static final int[][] vertices = {{}};

    private OverlayShapes() {
    }

    /**
     * Adds a tile's polygon to a terrain batch: each point of the shape, fanned from point split (on
     * the whole tile 0 or 1, which picks the quad's diagonal), goes in through SceneRasterizer.drawFaces
     * (its height over the tile heights, its colour and normal blended from the four corners, its
     * water depth over depthScale when there are water heights), with the corners' RGB colours made
     * opaque (drawFaces and TileRenderer take RGBA, alpha in the low byte) and a corner whose key the
     * batch does not hold (not opaque) left transparent. The polygon stands on the tile (plane, x, y),
     * drawn while that tile is visible. The guard plays no part; shapeMask (an overlay shape's marks)
     * is not read: the table's one overlay shape has no point.
     */
    static void addQuad(int[][] waterHeights, boolean opaqueSW, int colorSW, TileRenderer batch, int[] shape, int y, int plane,
            int x, boolean opaqueNE, float[][] normalsY, boolean opaqueNW, int guard, float[][] normalsX, int depthScale,
            int colorNW, int colorNE, boolean opaqueSE, int[][] tileHeights, float[][] normalsZ, byte split, int colorSE,
            boolean[] shapeMask) {
        int points = shape.length / 2;
        int[] indices = new int[points];
        for (int i = 0; i < points; i++) {
            int point = (i + split) % points;
            int localX = shape[point * 2];
            int localY = shape[point * 2 + 1];
            boolean opaque = localX < 64 ? (localY < 64 ? opaqueSW : opaqueNW) : (localY < 64 ? opaqueSE : opaqueNE);
            indices[i] = SceneRasterizer.drawFaces(colorNW << 8 | 255, depthScale, colorSW << 8 | 255, colorSE << 8 | 255,
                    waterHeights, tileHeights, x, normalsZ, colorNE << 8 | 255, (byte) -128, 0, !opaque, batch, normalsX, y,
                    localX, normalsY, localY);
        }
        batch.addPolygon(plane, x, y, indices, null, false);
    }
}
