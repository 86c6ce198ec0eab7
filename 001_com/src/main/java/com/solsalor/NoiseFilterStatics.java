package com.solsalor;

/**
 * A member that stood in {@link NoiseFilter}: fillColumn, a vertical run of one value down a column
 * of the raster rows. Nothing calls it. Its grid was named GridBuffer.cells; it is the row table the
 * span fills draw into, RasterBuffer.rows (which no file fills); guardValue is NoiseFilter's.
 */
final class NoiseFilterStatics {

    /**
     * Fills the rows between the two bounds in either order, excluding the larger bound; fromRow
     * 5, toRow 2 sets rows 2, 3 and 4.
     */
    static void fillColumn(int guard, int fromRow, int column, int toRow, int value) {
        try {
            if (fromRow <= toRow) {
                for (int row = fromRow; row < toRow; row++) {
                    RasterBuffer.rows[row][column] = value;
                }
            } else {
                for (int row = toRow; row < fromRow; row++) {
                    RasterBuffer.rows[row][column] = value;
                }
            }
            if (guard != 2) {
                NoiseFilter.guardValue = -110;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.E(" + guard + "," + fromRow + "," + column + "," + toRow + "," + value + ")");
        }
    } //-> function
}
