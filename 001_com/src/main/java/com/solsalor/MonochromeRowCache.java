package com.solsalor;

/**
 * The grey rows a texture operation has given out at the current texture size. getRow hands back
 * the row's array and sets dirty when the row has not been worked out yet, so the caller fills
 * it; a change of TextureOperation.width or height drops every row.
 */
final class MonochromeRowCache {
    private int[][] rows;
    private int rowWidth;
    /** Set by getRow: true when the row returned is new and must be filled. */
    boolean dirty;

    int[] getRow(int dummy, int row) {
        fitSize();
        int[] result = rows[row];
        dirty = result == null;
        if (dirty) {
            result = new int[rowWidth];
            rows[row] = result;
        }
        return result;
    }

    /** Every row, for operations that draw the whole image at once; the rows count as worked out. */
    int[][] getRows(byte dummy) {
        fitSize();
        for (int row = 0; row < rows.length; row++) {
            if (rows[row] == null) {
                rows[row] = new int[rowWidth];
            }
        }
        return rows;
    }

    private void fitSize() {
        if (rows == null || rows.length != TextureOperation.height || rowWidth != TextureOperation.width) {
            rows = new int[TextureOperation.height][];
            rowWidth = TextureOperation.width;
        }
    }

    void clear() {
        rows = null;
    }
}
