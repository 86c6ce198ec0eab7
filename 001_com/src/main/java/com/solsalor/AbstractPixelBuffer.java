package com.solsalor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A frame buffer of the software renderer: the pixels that the 2D and 3D drawing write, shown on a
 * component through an image over the same pixels.
 */
abstract class AbstractPixelBuffer {

    int[] pixels;
    float[] depthBuffer;
    int width;
    int height;
    Image image;

    /** Draws the buffer's image at (x, y) of the graphics. */
    abstract void draw(Graphics graphics, int x, int y);

    /** Makes the pixels (and a depth buffer when asked) for a component of the given size. */
    abstract void init(Component component, int width, int height, boolean premultiplied, boolean withDepth);

    /**
     * Points the 2D drawing at this buffer. In software the clip is the whole buffer, set directly:
     * ClipDrawing.setTarget clips through the GL scissor, which only the GL renderer has.
     */
    final void makeCurrent() {
        if (Client.isGpuMode) {
            ClipDrawing.setTarget(pixels, width, height);
            return;
        }
        ClipDrawing.pixels = pixels;
        ClipDrawing.width = width;
        ClipDrawing.height = height;
        ClipDrawing.clipLeft = 0;
        ClipDrawing.clipTop = 0;
        ClipDrawing.clipRight = width;
        ClipDrawing.clipBottom = height;
    }

    int[] getPixels() {
        return pixels;
    }
}
