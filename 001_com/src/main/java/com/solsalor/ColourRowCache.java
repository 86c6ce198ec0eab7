package com.solsalor;

/**
 * The colour rows (red, green, blue) a texture operation has given out at the current texture
 * size. getRows hands back the row's three arrays and sets dirty when the row has not been worked
 * out yet, so the caller fills them; a change of TextureOperation.width or height drops every row.
 */
final class ColourRowCache {
    private int[][][] rows;
    private int rowWidth;
    /** Set by getRows: true when the rows returned are new and must be filled. */
    boolean dirty;

    int[][] getRows(byte dummy, int row) {
        if (rows == null || rows.length != TextureOperation.height || rowWidth != TextureOperation.width) {
            rows = new int[TextureOperation.height][][];
            rowWidth = TextureOperation.width;
        }
        int[][] result = rows[row];
        dirty = result == null;
        if (dirty) {
            result = new int[3][rowWidth];
            rows[row] = result;
        }
        return result;
    }

    void clear() {
        rows = null;
    }
}
