package com.solsalor;

/**
 * A static member that stood in {@link FontCache} and has nothing to do with fonts: a framed box
 * drawn row by row into the raster rows (RasterBuffer.rows, which no file fills). Nothing calls it.
 * Its edges were clamped by ScreenMapper.mapCoordinate into VerticalView/VerticalClip and
 * HorizontalView/HorizontalClip: that is MathUtil.clamp(max, value, 0, min) into the ClipDrawing
 * bounds, as ShapeRasterizer's ellipse clamps them.
 */
final class FontCacheStatics {

    // Draws a frame of thickness endY in colour shade around an area filled with startX.
    static void drawRows(int index, int startX, int startY, int startWidth, int endY, int shade, int endWidth, int pass) {
        try {
            // The four outer edges come from endWidth (top row), startWidth (bottom row), pass
            // (left column) and index (right column); the inner edges are the same values moved
            // inward by endY.
            int outerTop = MathUtil.clamp(ClipDrawing.clipBottom, endWidth, (byte) 0, ClipDrawing.clipTop);
            int outerBottom = MathUtil.clamp(ClipDrawing.clipBottom, startWidth, (byte) 0, ClipDrawing.clipTop);
            int outerLeft = MathUtil.clamp(ClipDrawing.clipRight, pass, (byte) 0, ClipDrawing.clipLeft);
            int outerRight = MathUtil.clamp(ClipDrawing.clipRight, index, (byte) 0, ClipDrawing.clipLeft);
            int innerTop = MathUtil.clamp(ClipDrawing.clipBottom, endY + endWidth, (byte) 0, ClipDrawing.clipTop);
            int innerBottom = MathUtil.clamp(ClipDrawing.clipBottom, -endY + startWidth, (byte) 0, ClipDrawing.clipTop);
            // The top band stops before innerTop and the bottom band stops above innerBottom, so
            // the middle loop below owns both of those rows and no row is painted twice.
            for (int row = outerTop; row < innerTop; row++) {
                SpriteLoader.fillSpan(RasterBuffer.rows[row], outerLeft, outerRight, shade);
            }
            for (int row = outerBottom; row > innerBottom; row--) {
                SpriteLoader.fillSpan(RasterBuffer.rows[row], outerLeft, outerRight, shade);
            }
            int innerLeft = MathUtil.clamp(ClipDrawing.clipRight, endY + pass, (byte) 0, ClipDrawing.clipLeft);
            int innerRight = MathUtil.clamp(ClipDrawing.clipRight, -endY + index, (byte) 0, ClipDrawing.clipLeft);
            // Each middle row is three spans that meet at innerLeft and innerRight: border,
            // interior, border.
            for (int row = innerTop; row <= innerBottom; row++) {
                int[] pixels = RasterBuffer.rows[row];
                SpriteLoader.fillSpan(pixels, outerLeft, innerLeft, shade);
                SpriteLoader.fillSpan(pixels, innerLeft, innerRight, startX);
                SpriteLoader.fillSpan(pixels, innerRight, outerRight, shade);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "tl.B(" + index + "," + startX + "," + startY + "," + startWidth + "," + endY + "," + shade + "," + endWidth + "," + pass + ")");
        }
    }
}
