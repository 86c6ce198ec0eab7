package com.solsalor;

final class ViewCache {

    static int frustumFlag;

    /**
     * Draws a rectangle outline into the raster rows: the top and bottom rows are filled
     * between the two columns, the rows in between only get both edge columns set.
     */
    static void fillTiles(int value,
                          int toColumn,
                          int top,
                          byte guard,
                          int bottom,
                          int fromColumn) {
        try {
            SpriteLoader.fillSpan(RasterBuffer.rows[top++],
                    fromColumn, toColumn, value);
            SpriteLoader.fillSpan(RasterBuffer.rows[bottom--],
                    fromColumn, toColumn, value);
            if (guard >= 23) {
                // The increment and decrement above already moved past the two filled rows, so
                // with top 2 and bottom 5 rows 2 and 5 get the full span and only rows 3 and 4 get
                // their edge columns. This happens only when guard is at least 23.
                for (int row = top; row <= bottom; row++) {
                    int[] pixels = RasterBuffer.rows[row];
                    pixels[toColumn] = value;
                    pixels[fromColumn] = value;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "kh.A(" + value + "," + toColumn + "," + top + "," + guard + "," + bottom + "," + fromColumn + ")");
        }
    }
}
