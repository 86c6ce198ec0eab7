/*
 * Wraps an int pixel array, plus an optional float depth array, in a BufferedImage built directly
 * over that array, so writes into the pixels appear when draw paints the image onto a Graphics.
 * init must run before draw, because it creates the image and stores the component that draw
 * passes as the image observer. Both arrays hold one element more than width times height.
 */
package com.solsalor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class PixelBuffer extends AbstractPixelBuffer {

    private Component component;

    @Override
    void draw(Graphics graphics, int x, int y) {
        graphics.drawImage(image, x, y, component);
    }

    @Override
    void init(Component component, int width, int height, boolean premultiplied, boolean withDepth) {
        this.pixels = new int[width * height + 1];
        this.height = height;
        this.width = width;
        if (withDepth) {
            depthBuffer = new float[width * height + 1];
        }
        DataBufferInt dbi = new DataBufferInt(this.pixels, this.pixels.length);
        // The masks take red, green and blue from bits 16-23, 8-15 and 0-7 of each int; with no
        // alpha mask, the top byte is ignored.
        DirectColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.width, this.height),
                dbi, null);
        image = new BufferedImage(model, raster, premultiplied, new Hashtable());
        this.component = component;
        makeCurrent();
        // In GPU mode the image is rebuilt with an alpha channel over the same pixel array
        if (Client.isGpuMode && Client.getInstance() != null && Client.getInstance().isGpu()) {
            int[] pixels = getPixels();
            DataBufferInt dbi1 = new DataBufferInt(pixels, pixels.length);
            // The mask -0x1000000 adds the top byte as alpha, and the model is always
            // premultiplied, so this image ignores the premultiplied argument.
            DirectColorModel model1 = new DirectColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), 32,
                    16711680, 65280, 255, -0x1000000, true, 3);
            WritableRaster raster1 = Raster.createWritableRaster(model1
                    .createCompatibleSampleModel(this.width, this.height), dbi1, null);
            image = new BufferedImage(model1, raster1, true, new Hashtable());
        }
    }

}
