package com.solsalor;

/**
 * The bordered rectangle of the procedural sprites' rectangle shape (RotatedTile.sample; its twin
 * draws it with ShapeRasterizer.draw, as ShapeRasterizer.rasterCircle draws its bordered ellipse):
 * x1 to x2 by y1 to y2 (in either order, the far edges left out), a border borderWidth pixels wide
 * in borderColor and, when filled, the inside in fillColor; clipped to ClipDrawing's clip.
 * The framed box MaskBlendOperation.drawRegion (bl.B: thickness, bottom, fill, border,
 * top, an unread value, right, left) is not its twin: it takes no fill flag, draws the bottom row too
 * and does not order its corners, which the turned corners RotatedTile hands here may need.
 */
final class TileRasterizer {

    private TileRasterizer() {
    }

    static void drawRotatedTile(boolean filled, int borderWidth, int x1, int y1, int y2, int borderColor, int fillColor, int x2) {
        int left = Math.min(x1, x2);
        int right = Math.max(x1, x2);
        int top = Math.min(y1, y2);
        int bottom = Math.max(y1, y2);
        int innerLeft = left + borderWidth;
        int innerRight = right - borderWidth;
        int innerTop = top + borderWidth;
        int innerBottom = bottom - borderWidth;
        int startX = Math.max(left, ClipDrawing.clipLeft);
        int endX = Math.min(right, ClipDrawing.clipRight);
        for (int y = Math.max(top, ClipDrawing.clipTop); y < Math.min(bottom, ClipDrawing.clipBottom); y++) {
            int row = y * ClipDrawing.width;
            boolean band = y < innerTop || y >= innerBottom;
            for (int x = startX; x < endX; x++) {
                if (band || x < innerLeft || x >= innerRight) {
                    ClipDrawing.pixels[row + x] = borderColor;
                } else if (filled) {
                    ClipDrawing.pixels[row + x] = fillColor;
                }
            }
        }
    }
}
