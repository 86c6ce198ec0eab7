package com.solsalor;

/**
 * The overlay tile shapes of the world map at one zoom (CachedMapRenderer keeps a table per zoom;
 * WorldMapRegionImpl draws every overlay tile that is not a full tile through it). No file holds the
 * overlay shapes; the rule below is this project's own.
 *
 * <p>A tile is zoom x zoom pixels, u across from its west edge and v up from its south edge (both
 * 0 to zoom - 1). Shape (the terrain file's overlay shape byte) covers:
 * <pre>
 *   0  the whole tile
 *   1  the south-west half under the diagonal      (u + v &lt; zoom)
 *   2  the south-west corner                       (u + v &lt; zoom / 2)
 *   3  all but the north-east corner               (u + v &lt; zoom * 3 / 2)
 *   4  the west half                               (u &lt; zoom / 2)
 *   5  the south-west quarter                      (u &lt; zoom / 2 and v &lt; zoom / 2)
 *   6  all but the north-east quarter              (u &lt; zoom / 2 or v &lt; zoom / 2)
 * </pre>
 * Any other shape covers the whole tile. Rotation r (0 to 3) turns the shape r quarter turns
 * clockwise: the south-west corner goes to the north-west, then the north-east, then the
 * south-east.
 */
final class ShadowMaskTable {

    static final int SHAPES = 7;

    final int zoom;
    /** [shape][rotation][row * zoom + column], row 0 at the tile's north edge: true where the overlay covers. */
    private boolean[][][] masks;

    ShadowMaskTable(int zoom) {
        this.zoom = zoom;
    }

    void init() {
        masks = new boolean[SHAPES][4][zoom * zoom];
        for (int shape = 0; shape < SHAPES; shape++) {
            for (int rotation = 0; rotation < 4; rotation++) {
                boolean[] mask = masks[shape][rotation];
                for (int row = 0; row < zoom; row++) {
                    for (int column = 0; column < zoom; column++) {
                        int u = column;
                        int v = zoom - 1 - row;
                        // Turn back to the unrotated shape, one quarter turn anticlockwise a step
                        for (int turn = 0; turn < rotation; turn++) {
                            int previousU = zoom - 1 - v;
                            v = u;
                            u = previousU;
                        }
                        mask[row * zoom + column] = covers(shape, u, v);
                    }
                }
            }
        }
    }

    private boolean covers(int shape, int u, int v) {
        int half = zoom / 2;
        switch (shape) {
            case 1:
                return u + v < zoom;
            case 2:
                return u + v < half;
            case 3:
                return u + v < zoom * 3 / 2;
            case 4:
                return u < half;
            case 5:
                return u < half && v < half;
            case 6:
                return u < half || v < half;
            default:
                return true;
        }
    }

    /**
     * Fills the width x height tile at (x, y) of ClipDrawing's target: overColor where the overlay's
     * shape covers, underColor elsewhere (0: those pixels are left as they are, as for the overlays
     * of the upper planes).
     */
    void fillMasked(int x, int y, int underColor, int overColor, int width, int height, int shape, int rotation) {
        if (masks == null) {
            init();
        }
        if (shape < 0 || shape >= SHAPES || width != zoom || height != zoom) {
            ClipDrawing.fillRect(x, y, width, height, overColor);
            return;
        }
        boolean[] mask = masks[shape][rotation & 3];
        for (int row = 0; row < zoom; row++) {
            int start = 0;
            while (start < zoom) {
                boolean over = mask[row * zoom + start];
                int end = start + 1;
                while (end < zoom && mask[row * zoom + end] == over) {
                    end++;
                }
                if (over || underColor != 0) {
                    ClipDrawing.fillRect(x + start, y + row, end - start, 1, over ? overColor : underColor);
                }
                start = end;
            }
        }
    }

    /**
     * True where the overlay of the shape and rotation covers pixel (column, row) of a tile, row 0 at
     * its north edge (a shape out of the table covers the whole tile, as in fillMasked).
     */
    boolean coversPixel(int shape, int rotation, int row, int column) {
        if (shape < 0 || shape >= SHAPES) {
            return true;
        }
        if (masks == null) {
            init();
        }
        return masks[shape][rotation & 3][row * zoom + column];
    }
}
