package com.solsalor;

/**
 * A static member that stood in {@link ViewTables}: fill, a horizontal span of one colour on one raster
 * row between two x bounds taken in either order. Nothing calls it. Its row table was named
 * ScratchTables.values and its span fill ArrayMixer.apply (pixels, from, to, colour, the smaller bound
 * first): they are the raster rows RasterBuffer.rows (which no file fills) and SpriteLoader.fillSpan, as
 * the other span fills name them.
 */
final class ViewTablesStatics {

    static void fill(int x, int index, int size, byte mode, int bound) {
        try {

            // This is true when bound <= size, so the smaller of the two is always passed to fillSpan
            // first.
            if (~bound >= ~size) {
                int[] arr = RasterBuffer.rows[index];
                SpriteLoader.fillSpan(arr, bound, size, x);
            } else {
                int[] arr = RasterBuffer.rows[index];
                SpriteLoader.fillSpan(arr, size, bound, x);
            }

            if (mode > -55) {
                fill(99, 100, 74, (byte) 13, 92);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.C(" + x + ',' + index + ',' + size + ',' + mode + ',' + bound + ')');
        }
    }
}
