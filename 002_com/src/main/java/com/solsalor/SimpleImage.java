/*
 * Presents a fixed-size drawing surface as an AWT Image: it reports the width, height and Graphics
 * given at construction, and offers no pixel producer or properties.
 */
package com.solsalor;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

class SimpleImage extends Image
{
    final int width;
    final int height;
    final Graphics graphics;
    final ImageOwner source;

    SimpleImage(ImageOwner source, int width, int height, Graphics graphics)
    {
        this.source = source; 
        this.width = width;
        this.height = height;
        this.graphics = graphics;
    }

    /**
     * The size is fixed at construction, so the observer is never notified and the stored width
     * comes back at once.
     */
    @Override
    public int getWidth(ImageObserver observer)
    {
        return width;
    }

    @Override
    public int getHeight(ImageObserver observer)
    {
        return height;
    }

    @Override
    public ImageProducer getSource()
    {
        return null;
    }

    @Override
    public Graphics getGraphics()
    {
        return graphics;
    }

    @Override
    public Object getProperty(String s, ImageObserver imageobserver)
    {
        return null;
    }
}
