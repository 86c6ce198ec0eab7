package com.solsalor;

import java.util.Arrays;

final class RenderCache {

    static ModelCache     cache  = new ModelCache(512);

    /**
     * Zeroes the rows of every plane from plane upward and leaves lower planes untouched. A plane
     * at or past the array length clears nothing.
     */
    // Nothing calls it. The rows it named view.planeData are the raster
    // rows, RasterBuffer.rows: 002's ChatDisplay.clearPixels, the same rb.B, zeroes them from its
    // start row to the last in the same loop (view is not read).
    static void clearFrom(int plane, WorldView view) {
        try {
            for (int i = plane; i < RasterBuffer.rows.length; i++)
                Arrays.fill(RasterBuffer.rows[i], 0);

        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "rb.B(" + plane + ')');
        }
    }

}
