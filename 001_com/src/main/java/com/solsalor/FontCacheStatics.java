package com.solsalor;

/**
 * A static member that stood in {@link FontCache} and has nothing to do with fonts: a framed box
 * drawn row by row into the frame buffer. Nothing calls it, and the classes it uses (ScreenMapper,
 * VerticalView, VerticalClip, HorizontalView, HorizontalClip, FrameBuffer) are declared in no file,
 * so this file stays out of the build until they are.
 */
final class FontCacheStatics {

    // Draws a frame of thickness endY in colour shade around an area filled with startX.
    static void drawRows(int index, int startX, int startY, int startWidth, int endY, int shade, int endWidth, int pass) {
        try {
            // The four outer edges come from endWidth (top row), startWidth (bottom row), pass
            // (left column) and index (right column); the inner edges are the same values moved
            // inward by endY.
            int outerTop = ScreenMapper.mapCoordinate(VerticalView.viewY, endWidth, (byte) 0, VerticalClip.clipY);
            int outerBottom = ScreenMapper.mapCoordinate(VerticalView.viewY, startWidth, (byte) 0, VerticalClip.clipY);
            int outerLeft = ScreenMapper.mapCoordinate(HorizontalView.viewX, pass, (byte) 0, HorizontalClip.clipX);
            int outerRight = ScreenMapper.mapCoordinate(HorizontalView.viewX, index, (byte) 0, HorizontalClip.clipX);
            int innerTop = ScreenMapper.mapCoordinate(VerticalView.viewY, endY + endWidth, (byte) 0, VerticalClip.clipY);
            int innerBottom = ScreenMapper.mapCoordinate(VerticalView.viewY, -endY + startWidth, (byte) 0, VerticalClip.clipY);
            // The top band stops before innerTop and the bottom band stops above innerBottom, so
            // the middle loop below owns both of those rows and no row is painted twice.
            for (int row = outerTop; row < innerTop; row++) {
                SpriteLoader.fillSpan(FrameBuffer.rows[row], outerLeft, outerRight, shade);
            }
            for (int row = outerBottom; row > innerBottom; row--) {
                SpriteLoader.fillSpan(FrameBuffer.rows[row], outerLeft, outerRight, shade);
            }
            int innerLeft = ScreenMapper.mapCoordinate(HorizontalView.viewX, endY + pass, (byte) 0, HorizontalClip.clipX);
            int innerRight = ScreenMapper.mapCoordinate(HorizontalView.viewX, -endY + index, (byte) 0, HorizontalClip.clipX);
            // Each middle row is three spans that meet at innerLeft and innerRight: border,
            // interior, border.
            for (int row = innerTop; row <= innerBottom; row++) {
                int[] pixels = FrameBuffer.rows[row];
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
