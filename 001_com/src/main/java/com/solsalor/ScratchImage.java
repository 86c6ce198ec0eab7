/*
 * Wraps a caller-supplied Graphics and a fixed size as an AWT Image, keeping a MainBuffer
 * reference alongside. It reports the stored width and height to any observer and offers no pixel
 * source or properties.
 */
package com.solsalor;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

class ScratchImage extends Image {
    
    /**
     * All four values are stored as given, with no checks.
     */
    ScratchImage(MainBuffer buffer, int width, int height, Graphics graphics) {
        super();
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.graphics = graphics;
    }

    public int getWidth(ImageObserver observer) {
        return width;
    }

    public int getHeight(ImageObserver observer) {
        return height;
    }

    public ImageProducer getSource() {
        return null;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Object getProperty(String name, ImageObserver observer) {
        return null;
    }

    final int width;
    final int height;
    final Graphics graphics;

    final MainBuffer buffer;
}
