package com.solsalor;

import java.awt.image.BufferedImage;

/**
 * A palette sprite for the software canvas: one byte per pixel, an index into the palette, where
 * index 0 is transparent. originalWidth and originalHeight give the frame the offsets are measured
 * in. KeyIndexTable.createArray builds these from the sprite group last read; the texture loader
 * normalizes one and reads its indices and palette.
 */
final class IndexedImage extends SpriteBase {

    private byte[] pixels;
    private int[] palette;

    IndexedImage(int originalWidth, int originalHeight, int offsetX, int offsetY, int width, int height,
            byte[] pixels, int[] palette) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.palette = palette;
    }

    /**
     * Widens the image to its whole frame: the pixels move to their offsets in an array of
     * originalWidth * originalHeight, the rest is transparent, and both offsets become 0.
     */
    void normalize() {
        if (width == originalWidth && height == originalHeight) {
            return;
        }
        byte[] framed = new byte[originalWidth * originalHeight];
        int src = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                framed[x + offsetX + (y + offsetY) * originalWidth] = pixels[src++];
            }
        }
        pixels = framed;
        width = originalWidth;
        height = originalHeight;
        offsetX = 0;
        offsetY = 0;
    }

    @Override
    void draw(int x, int y) {
        drawWithAlpha(x, y, 256);
    }

    /**
     * Draws the opaque pixels into the canvas within its clip; alpha runs from 0 (nothing) to 256
     * (opaque).
     */
    @Override
    void drawWithAlpha(int x, int y, int alpha) {
        int left = x + offsetX;
        int top = y + offsetY;
        int startX = Math.max(left, ClipDrawing.clipLeft);
        int startY = Math.max(top, ClipDrawing.clipTop);
        int endX = Math.min(left + width, ClipDrawing.clipRight);
        int endY = Math.min(top + height, ClipDrawing.clipBottom);
        int[] canvas = ClipDrawing.pixels;
        for (int row = startY; row < endY; row++) {
            int src = (row - top) * width + (startX - left);
            int dst = row * ClipDrawing.width + startX;
            for (int column = startX; column < endX; column++, src++, dst++) {
                int index = pixels[src] & 0xff;
                if (index == 0) {
                    continue;
                }
                int colour = palette[index];
                if (alpha >= 256) {
                    canvas[dst] = colour;
                } else {
                    int under = canvas[dst];
                    canvas[dst] = ((colour & 0xff00ff) * alpha + (under & 0xff00ff) * (256 - alpha) & 0xff00ff00)
                            + ((colour & 0xff00) * alpha + (under & 0xff00) * (256 - alpha) & 0xff0000) >>> 8;
                }
            }
        }
    }

    @Override
    public byte[] getPixels() {
        return pixels;
    }

    @Override
    public void setPixels(byte[] pixels) {
        this.pixels = pixels;
    }

    @Override
    public int[] getPalette() {
        return palette;
    }

    @Override
    public void setPalette(int[] palette) {
        this.palette = palette;
    }

    @Override
    public BufferedImage toBufferedImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < width * height; i++) {
            int index = pixels[i] & 0xff;
            if (index != 0) {
                image.setRGB(i % width, i / width, 0xff000000 | palette[index]);
            }
        }
        return image;
    }
}
