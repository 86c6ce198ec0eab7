package com.solsalor;

/**
 * Members that stood in {@link NoiseFilter}, moved here unchanged: fillColumn, a column fill of a grid (nothing calls it; GridBuffer is in no file), so this file stays out of the build.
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
                    GridBuffer.cells[row][column] = value;
                }
            } else {
                for (int row = toRow; row < fromRow; row++) {
                    GridBuffer.cells[row][column] = value;
                }
            }
            if (guard != 2) {
                guardValue = -110;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.E(" + guard + "," + fromRow + "," + column + "," + toRow + "," + value + ")");
        }
    } //-> function
}
