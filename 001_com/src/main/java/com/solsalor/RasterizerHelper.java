package com.solsalor;

/**
 * The software lines the world map draws its walls with (WorldMapRegionImpl, into the region's image, the
 * current target of ClipDrawing's pixels): no file declares them. ClipDrawing's drawVLine/drawHLine
 * are the GL lines on the canvas, which the region's image is not. A line len pixels long from
 * (x, y), down or to the right, cut to the clip as Rasterizer.fillRect, the software fill, cuts it.
 */
final class RasterizerHelper {

    private RasterizerHelper() {
    }

    static void drawVerticalLine(int x, int y, int len, int color) {
        Rasterizer.fillRect(x, y, 1, len, color, (byte) 0);
    }

    static void drawHorizontalLine(int x, int y, int len, int color) {
        Rasterizer.fillRect(x, y, len, 1, color, (byte) 0);
    }
}
