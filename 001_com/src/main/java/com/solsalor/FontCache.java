package com.solsalor;

public final class FontCache {
    /** The loaded fonts by id (their sprite group in the sprite archive). */
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(50);
    static String loadedMessage = "Loaded fonts";
    static String separator = ",";

    /**
     * Any mode nulls the cache and separator; only mode 0 also drops loadedMessage.
     */
    public static void clear(int mode) {
        try {
            cache = null;
            separator = null;
            if (mode == 0) {
                loadedMessage = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tl.A(" + mode + ")");
        }
    }

    /**
     * The font of the id (a widget's fontId: its sprite group in the sprite archive), loaded once
     * and kept in the cache; null while the group cannot be read.
     */
    public static TextFont get(int fontId) {
        TextFont font = (TextFont) cache.get(fontId);
        if (font == null) {
            font = TextFont.load(Archive.spriteArchive, fontId);
            if (font != null) {
                cache.put(font, fontId);
            }
        }
        return font;
    }

    // The framed box drawn clamped into the ClipDrawing bounds (MaskBlendOperation.drawRegion
    // takes it when the box crosses the clip). Its ScreenMapper/View/Clip names are MathUtil.clamp and the ClipDrawing
    // bounds, its FrameBuffer.rows RasterBuffer.rows (which no file fills).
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
