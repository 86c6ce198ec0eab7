/*
 * Holds a sprite as an int array of RGB pixels where 0 means transparent, stored as a width by
 * height rectangle placed at offsetX, offsetY inside a larger currentWidth by currentHeight
 * canvas. Most draw methods read that array and write into the shared ClipDrawing.pixels buffer.
 * They clip against ClipDrawing's clipLeft, clipRight, clipTop and clipBottom, skip zero source
 * pixels and OR Client.getAlphaValue() into what they write. The row copies go through private
 * static helpers whose loop indices count up from a negative number to zero. Transform methods
 * such as the flips, expandCanvas, resize, scaleInPlace, scaleTo, tint, fillBorder and addShadow
 * either edit the array or replace it while updating the size and offset fields, so an array taken
 * earlier from getPixels may no longer be the sprite's. The BufferedImage methods convert the
 * stored rectangle or the whole canvas for AWT, and blur, setAsTarget and blurInPlace pass this
 * sprite's own array to ClipDrawing.setTarget.
 */
package com.solsalor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.SpritePixels;

public class PixelSprite extends AbstractSprite implements SpritePixels
{
    /**
     * Row-major with a row stride of width, so stored column x of row y is pixels[y * width + x];
     * a value of 0 is treated as transparent by every draw, outline, scale and tint routine here.
     * getPixels returns this same array, and many transforms swap in a new one.
     */
    int[] pixels;

    /**
     * The canvas the stored rectangle is placed in (getWidth and getHeight report it).
     */
    int currentWidth;
    int currentHeight;

    /**
     * total pixel count must match width*height
     */
    public PixelSprite(int[] pixels, int width, int height)
    {
        // The array is kept by reference rather than copied, so later writes by the caller show up
        // in the sprite. The canvas starts equal to the stored rectangle with zero offsets, and
        // unlike the package constructors this one does not call init.
        this.pixels = pixels;
        this.currentWidth = this.width = width;
        this.currentHeight = this.height = height;
        this.offsetY = 0;
        this.offsetX = 0;
    }

    /**
     * Takes the geometry as given, so the caller must keep offsetX + width within currentWidth and
     * offsetY + height within currentHeight. resize, expandedCopy and the flips index or mirror by
     * these sums.
     */
    PixelSprite(int currentWidth, int currentHeight, int offsetX, int offsetY, int width, int height, int[] pixels)
    {
        this.currentWidth = currentWidth;
        this.currentHeight = currentHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        init();
    }

    /**
     * Same as the previous constructor except that init runs only when the flag is true.
     */
    PixelSprite(int currentWidth, int currentHeight, int offsetX, int offsetY, int width, int height, int[] pixels, boolean init)
    {
        this.currentWidth = currentWidth;
        this.currentHeight = currentHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        if (init)
        {
            init();
        }
    }

    PixelSprite(int width, int height)
    {
        // A new int array is all zeros, so the sprite starts fully transparent with its canvas
        // equal to its size.
        this.pixels = new int[width * height];
        this.currentWidth = this.width = width;
        this.currentHeight = this.height = height;
        this.offsetY = 0;
        this.offsetX = 0;
        init();
    }

    /**
     * x, y is the canvas origin; draw adds the offsets.
     */
    @Override
    public void drawAt(int x, int y)
    {
        draw(x, y);
    }

    @Override
    public int getWidth()
    {
        return this.currentWidth;
    }

    @Override
    public int getHeight()
    {
        return this.currentHeight;
    }

    @Override
    public int[] getPixels()
    {
        return this.pixels;
    }

    @Override
    public int getMaxWidth()
    {
        // getMaxWidth and getMaxHeight report the stored rectangle, which is the row stride and
        // row count of the getPixels array, while getWidth and getHeight report the canvas;
        // callers walking the pixel array must use these two.
        return this.width;
    }

    @Override
    public int getMaxHeight()
    {
        return this.height;
    }

    @Override
    public int getOffsetX()
    {
        return this.offsetX;
    }

    @Override
    public int getOffsetY()
    {
        return this.offsetY;
    }

    /**
     * Copies a rows by cols block from src to dst, ORing the Client.getAlphaValue() bits into each
     * written pixel. Zero source pixels are skipped and leave dst unchanged. The inner loop is
     * unrolled by four: cols 10 runs two groups of four and then two single pixels. After each
     * row, dstSkip and srcSkip move both indices to the next row start. The unused argument is
     * ignored.
     */
    private static void copyRowsForward(int[] dst, int[] src,
                                        int unused, int srcIndex,
                                        int dstIndex, int cols, int rows,
                                        int dstSkip, int srcSkip)
    {
        // Negative counts let each loop run up to zero: with cols 7, maxX is -1 and minX is -3, so
        // each row gets one group of four and then three single pixels.
        int maxX = -(cols >> 2);
        int minX = -(cols & 3);
        for (int y = -rows; y < 0; y++)
        {
            int p;
            for (int x = maxX; x < 0; x++)
            {
                if ((p = src[srcIndex++]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    // A zero pixel still advances dstIndex, so the destination stays in line with
                    // the source column for the next pixel.
                    dstIndex++;
                }
                if ((p = src[srcIndex++]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                if ((p = src[srcIndex++]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                if ((p = src[srcIndex++]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
            }
            for (int x = minX; x < 0; x++)
            {
                if ((p = src[srcIndex++]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
            }
            // dstSkip is the destination stride minus the copied width, and srcSkip is the source
            // columns left out by clipping, so both indices land on the first copied column of the
            // next row.
            dstIndex += dstSkip;
            srcIndex += srcSkip;
        }
    }

    @Override
    public BufferedImage toBufferedImage()
    {
        // The image has the stored rectangle's size, not the canvas size, so offsetX and offsetY
        // play no part here; toBufferedOutline is the canvas-sized path.
        BufferedImage image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
        for (int index = 0; index < this.pixels.length; index++)
        {
            // Nonzero pixels get full alpha written back into this.pixels itself before the copy,
            // so 0x123456 becomes 0xFF123456 in the sprite's own array too. A pixel of 0 stays 0
            // and shows as fully transparent in the ARGB image.
            if (this.pixels[index] != 0)
            {
                this.pixels[index] |= 0xFF << 24;
            }
        }
        // A scansize of width reads the array as width-wide rows, matching the stored layout.
        image.setRGB(0, 0, this.width, this.height, this.pixels, 0, this.width);
        return image;
    }

    @Override
    public void toBufferedImage(BufferedImage image) throws IllegalArgumentException
    {
        // A null image is ignored rather than rejected.
        if (image == null)
        {
            return;
        }
        Graphics2D d = image.createGraphics();
        // The stored rectangle is drawn at the image's top-left corner, so offsets are not
        // applied, and an image smaller than the sprite simply crops it.
        d.drawImage(toBufferedImage(), 0, 0, null);
        d.dispose();
    }

    @Override
    public BufferedImage toBufferedOutline(Color color)
    {
        // The image is made canvas-sized, which is exactly the size the two-argument overload
        // requires.
        BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        toBufferedOutline(image, color.getRGB());
        return image;
    }

    @Override
    public void toBufferedOutline(BufferedImage image, int color)
    {
        int width = getWidth(), height = getHeight();
        // The check uses the canvas size that getWidth and getHeight return, not the stored size.
        // A mismatch throws before any pixel is touched.
        if (image.getWidth() != width || image.getHeight() != height)
        {
            throw new IllegalArgumentException("Image bounds do not match Sprite");
        }
        // expandedCopy lays the stored rectangle into a canvas-sized array at its offsets, so the
        // neighbour indices below can use width as the row stride.
        final int[] pixels = expandedCopy().pixels;
        final int[] out = new int[width * height];
        int index = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int p = pixels[index];
                // Only pixels exactly 0 or 0xFFFFFF are considered; every other pixel leaves 0 in
                // out, so the sprite body becomes transparent in the result. A candidate takes the
                // outline color when its left, upper, right or lower neighbour is nonzero, and
                // otherwise keeps its own value. For a one-row canvas 0, 0x00FF00, 0 the result is
                // color, 0, color. The x and y guards stop neighbour reads at the canvas edges, so
                // no read wraps into the adjacent row.
                if (p == 0xFFFFFF || p == 0x000000)
                {
                    if (x > 0 && pixels[index - 1] != 0)
                    {
                        p = color;
                    }
                    else if (y > 0 && pixels[index - width] != 0)
                    {
                        p = color;
                    }
                    else if (x < width - 1 && pixels[index + 1] != 0)
                    {
                        p = color;
                    }
                    else if (y < height - 1 && pixels[index + width] != 0)
                    {
                        p = color;
                    }
                    out[index] = p;
                }
                index++;
            }
        }
        image.setRGB(0, 0, width, height, out, 0, width);
    }

    @Override
    public SpritePixels getSprite()
    {
        return this;
    }

    @Override
    public SpritePixels getHardCopy()
    {
        // copy gives the caller a separate pixel array, so changes to the returned sprite do not
        // reach this one.
        return copy();
    }

    final void expandCanvas(int border)
    {
        // Runs only when the stored rectangle differs from the canvas in either direction. It
        // grows the rectangle by up to border pixels on each side, but never past the canvas.
        if (this.width != this.currentWidth
                || this.height != this.currentHeight)
        {
            // minX is the smaller of border and the space left of the rectangle, and newWidth is
            // border unless that would cross the right edge, in which case it is the space
            // remaining there. Example: canvas 20, offsetX 2, width 10, border 3 gives minX 2,
            // newWidth 3, a width of 15 and offsetX 0; with border 10 the right side is capped at
            // 8 and the width becomes 20.
            int minX = Math.min(border, this.offsetX);
            int newWidth = border;
            if (border + this.offsetX + this.width > this.currentWidth)
            {
                newWidth = this.currentWidth - this.offsetX - this.width;
            }
            int minY = Math.min(border, this.offsetY);
            int newHeight = border;
            if (border + this.offsetY + this.height > this.currentHeight)
            {
                newHeight = this.currentHeight - this.offsetY - this.height;
            }
            int w = this.width + minX + newWidth;
            int h = this.height + minY + newHeight;
            // The old pixels are copied to column minX, row minY of the new buffer, and the added
            // margin stays 0, so it is transparent.
            int[] out = new int[w * h];
            for (int y = 0; y < this.height; y++)
            {
                for (int x = 0; x < this.width; x++)
                {
                    out[(y + minY) * w + x + minX] = this.pixels[y * this.width + x];
                }
            }
            this.pixels = out;
            this.width = w;
            this.height = h;
            // Subtracting the growth from the offsets keeps every old pixel at the same canvas
            // position.
            this.offsetX -= minX;
            this.offsetY -= minY;
        }
    }

    final void flipHorizontal()
    {
        // Each row is read right to left into a new buffer, so the stored rectangle is mirrored
        // within itself.
        final int[] out = new int[this.width * this.height];
        int index = 0;
        for (int y = 0; y < this.height; y++)
        {
            for (int x = this.width - 1; x >= 0; x--)
            {
                out[index++] = this.pixels[x + y * this.width];
            }
        }
        this.pixels = out;
        // The gap right of the stored rectangle becomes the gap on its left, which mirrors the
        // image across the whole canvas: canvas 20, width 10, offsetX 2 gives offsetX 8.
        this.offsetX = this.currentWidth - this.width - this.offsetX;
    }

    void blur()
    {
        // Hands this sprite's array and stored size to ClipDrawing.setTarget, with the same
        // arguments blurInPlace passes; no pixel is read or changed here.
        ClipDrawing.setTarget(this.pixels, width, height);
    }

    /** Points the drawing at this sprite's pixels (the minimap's name for blur). */
    void setAsTarget()
    {
        blur();
    }

    /** The compass builder's name for refresh, in GPU mode. */
    void uploadTexture()
    {
        refresh();
    }

    /** The minimap's name for refresh, after it has drawn into the sprite in GPU mode. */
    void invalidate()
    {
        refresh();
    }

    @Override
    void drawRotated(int x, int y, int pivotX, int pivotY, int angle, int scale)
    {
        // A zero scale returns early, because the inverse mapping below divides by scale.
        if (scale == 0)
        {
            return;
        }
        // x and y arrive in sixteenths of a pixel, so the offsets are shifted left by 4 to place
        // the stored rectangle in the canvas before rotating.
        x -= (this.offsetX << 4);
        y -= (this.offsetY << 4);
        // The low 16 bits of angle span a full turn: 16384 gives pi/2 and 32768 gives pi, and
        // higher bits are masked away.
        final double a = (angle & 0xFFFF) * (3.141592653589793D / 32768);
        // sin and cos are the rotation multiplied by scale and rounded to the nearest integer, so
        // the forward corner transform stays in integers.
        int sin = (int) Math.floor(Math.sin(a) * scale + 0.5D);
        int cos = (int) Math.floor(Math.cos(a) * scale + 0.5D);
        // c0 to c7 are the x and y of the stored rectangle's corners (0,0), (width,0), (0,height)
        // and (width,height), in sixteenths relative to x, y (the sprite point that lands on the
        // pivot), after rotation and scaling. Their minima and maxima give the destination
        // bounding box.
        int c0 = -x * cos + (-y) * sin;
        int c1 = -(-x) * sin + (-y) * cos;
        int c2 = ((this.width << 4) - x) * cos + (-y) * sin;
        int c3 = -((this.width << 4) - x) * sin + (-y) * cos;
        int c4 = -x * cos + ((this.height << 4) - y) * sin;
        int c5 = -(-x) * sin + ((this.height << 4) - y) * cos;
        int c6 = ((this.width << 4) - x) * cos + ((this.height << 4) - y) * sin;
        int c7 = -((this.width << 4) - x) * sin + ((this.height << 4) - y) * cos;
        int max;
        int min;
        if (c0 < c2)
        {
            min = c0;
            max = c2;
        }
        else
        {
            min = c2;
            max = c0;
        }
        if (c4 < min)
        {
            min = c4;
        }
        if (c6 < min)
        {
            min = c6;
        }
        if (c4 > max)
        {
            max = c4;
        }
        if (c6 > max)
        {
            max = c6;
        }
        int minY;
        int maxY;
        if (c1 < c3)
        {
            minY = c1;
            maxY = c3;
        }
        else
        {
            minY = c3;
            maxY = c1;
        }
        if (c5 < minY)
        {
            minY = c5;
        }
        if (c7 < minY)
        {
            minY = c7;
        }
        if (c5 > maxY)
        {
            maxY = c5;
        }
        if (c7 > maxY)
        {
            maxY = c7;
        }
        // The shift by 12 removes the fixed-point factor of the products; adding 4095 first rounds
        // the maxima up, so partly covered positions stay inside the box.
        int minX = min >> 12;
        max = max + 4095 >> 12;
        minY = minY >> 12;
        maxY = maxY + 4095 >> 12;
        minX += pivotX;
        max += pivotX;
        minY += pivotY;
        maxY += pivotY;
        // The box is still in sixteenths here. Shifting by 4, with 15 added to the maxima, turns
        // it into whole destination pixels, which are then clipped to ClipDrawing's clip
        // rectangle.
        int bMinX = minX >> 4;
        int bMaxX = max + 15 >> 4;
        int bMinY = minY >> 4;
        int bMaxY = maxY + 15 >> 4;
        if (bMinX < ClipDrawing.clipLeft)
        {
            bMinX = ClipDrawing.clipLeft;
        }
        if (bMaxX > ClipDrawing.clipRight)
        {
            bMaxX = ClipDrawing.clipRight;
        }
        if (bMinY < ClipDrawing.clipTop)
        {
            bMinY = ClipDrawing.clipTop;
        }
        if (bMaxY > ClipDrawing.clipBottom)
        {
            bMaxY = ClipDrawing.clipBottom;
        }
        // width and height hold negated sizes so the loops can count up to zero; a nonnegative
        // value means the clipped box is empty and nothing is drawn.
        int width = bMinX - bMaxX;
        if (width < 0)
        {
            int height = bMinY - bMaxY;
            if (height < 0)
            {
                // c is the index in ClipDrawing.pixels of the box's top-left pixel.
                int c = bMinY * ClipDrawing.width + bMinX;
                // invSin and invCos are the inverse step per destination pixel in 1/4096 texel
                // units, since 16777216 is 4096 times 4096 before the division by scale. A scale
                // of 4096 therefore gives 4096, one texel per destination pixel, matching the ru
                // >> 12 and rv >> 12 used to index texels.
                final double inv = 1.6777216E7 / scale;
                int invSin = (int) Math.floor(Math.sin(a) * inv + 0.5D);
                int invCos = (int) Math.floor(Math.cos(a) * inv + 0.5D);
                // sampleX and sampleY are the centre of the box's first pixel in sixteenths
                // relative to the pivot; the +8 is half a pixel.
                int sampleX = (bMinX << 4) + 8 - pivotX;
                int sampleY = (bMinY << 4) + 8 - pivotY;
                // u and v are the texture position, in 1/4096 texels, for the start of the top row
                // with only the vertical part applied. x << 8 turns sixteenths into 4096ths. Each
                // row adds its horizontal part, sampleX times invCos or invSin, when it starts.
                int u = (x << 8) - (sampleY * invSin >> 4);
                int v = (y << 8) + (sampleY * invCos >> 4);
                int p;
                // The cases split on the signs of invCos and invSin so each can trim a row with
                // the right comparisons. A zero step keeps that coordinate constant along the row,
                // so the row is accepted or rejected on it up front. A negative step first drops
                // samples that are too high, and a positive step first drops samples below zero.
                if (invCos == 0)
                {
                    if (invSin == 0)
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u;
                            int rv = v;
                            int count = width;
                            // With both steps zero, every pixel of the row samples the same texel,
                            // so the row is drawn in full only when that texel lies inside the
                            // stored rectangle.
                            if (u >= 0 && v >= 0 && u - (this.width << 12) < 0 && v - (this.height << 12) < 0)
                            {
                                for (; count < 0; count++)
                                {
                                    if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                    {
                                        ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                    }
                                    else
                                    {
                                        rc++;
                                    }
                                }
                            }
                            c += ClipDrawing.width;
                        }
                    }
                    else if (invSin < 0)
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u;
                            int rv = v + (sampleX * invSin >> 4);
                            int count = width;
                            if (u >= 0 && u - (this.width << 12) < 0)
                            {
                                // rv falls along the row; when it starts at or beyond the bottom
                                // edge, skip is the number of leading pixels to drop. With invSin
                                // -4096 and over 5000, skip is 2, and rv falls by 8192 to 3192
                                // under the edge.
                                int over = rv - (this.height << 12);
                                if (over >= 0)
                                {
                                    int skip = (invSin - over) / invSin;
                                    count = width + skip;
                                    rv += invSin * skip;
                                    rc = c + skip;
                                }
                                // limit, also negative, ends the span before rv goes below zero:
                                // rv 10000 with invSin -4096 gives limit -3, so the samples are
                                // 10000, 5904 and 1808. count keeps the larger, meaning the
                                // shorter, of the two bounds.
                                int limit = (rv - invSin) / invSin;
                                if (limit > count)
                                {
                                    count = limit;
                                }
                                for (; count < 0; count++)
                                {
                                    if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                    {
                                        ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                    }
                                    else
                                    {
                                        rc++;
                                    }
                                    rv += invSin;
                                }
                            }
                            // Moving down one destination pixel moves the texture position by
                            // minus invSin in u and plus invCos in v, the inverse of the vertical
                            // step.
                            u -= invSin;
                            c += ClipDrawing.width;
                        }
                    }
                    else
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u;
                            int rv = v + (sampleX * invSin >> 4);
                            int count = width;
                            if (u >= 0 && u - (this.width << 12) < 0)
                            {
                                // For a rising rv, skip rounds up the number of pixels needed to
                                // reach 0.
                                if (rv < 0)
                                {
                                    int skip = (invSin - 1 - rv) / invSin;
                                    count = width + skip;
                                    rv += invSin * skip;
                                    rc = c + skip;
                                }
                                // The limit ends the span before rv reaches height << 12: with
                                // height 4 (16384), rv 0 and invSin 4096 the limit is -4, giving
                                // samples 0, 4096, 8192 and 12288.
                                int limit = (1 + rv - (this.height << 12) - invSin) / invSin;
                                if (limit > count)
                                {
                                    count = limit;
                                }
                                for (; count < 0; count++)
                                {
                                    if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                    {
                                        ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                    }
                                    else
                                    {
                                        rc++;
                                    }
                                    rv += invSin;
                                }
                            }
                            u -= invSin;
                            c += ClipDrawing.width;
                        }
                    }
                }
                else if (invCos < 0)
                {
                    if (invSin == 0)
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u + (sampleX * invCos >> 4);
                            int rv = v;
                            int count = width;
                            if (v >= 0 && v - (this.height << 12) < 0)
                            {
                                // The same trimming as in the invSin branches, applied to ru
                                // against width << 12 while rv stays fixed for the row.
                                int over = ru - (this.width << 12);
                                if (over >= 0)
                                {
                                    int skip = (invCos - over) / invCos;
                                    count = width + skip;
                                    ru += invCos * skip;
                                    rc = c + skip;
                                }
                                int limit = (ru - invCos) / invCos;
                                if (limit > count)
                                {
                                    count = limit;
                                }
                                for (; count < 0; count++)
                                {
                                    if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                    {
                                        ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                    }
                                    else
                                    {
                                        rc++;
                                    }
                                    ru += invCos;
                                }
                            }
                            v += invCos;
                            c += ClipDrawing.width;
                        }
                    }
                    else if (invSin < 0)
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u + (sampleX * invCos >> 4);
                            int rv = v + (sampleX * invSin >> 4);
                            int count = width;
                            // With both steps nonzero, the span is trimmed first on ru and then on
                            // rv. Each skip moves the other coordinate and the destination index
                            // by the same number of pixels, so all three stay in step.
                            int over = ru - (this.width << 12);
                            if (over >= 0)
                            {
                                int skip = (invCos - over) / invCos;
                                count = width + skip;
                                ru += invCos * skip;
                                rv += invSin * skip;
                                rc = c + skip;
                            }
                            int limit = (ru - invCos) / invCos;
                            if (limit > count)
                            {
                                count = limit;
                            }
                            int overY = rv - (this.height << 12);
                            if (overY >= 0)
                            {
                                int skipY = (invSin - overY) / invSin;
                                count += skipY;
                                ru += invCos * skipY;
                                rv += invSin * skipY;
                                rc += skipY;
                            }
                            int limitY = (rv - invSin) / invSin;
                            if (limitY > count)
                            {
                                count = limitY;
                            }
                            for (; count < 0; count++)
                            {
                                if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                {
                                    ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                }
                                else
                                {
                                    rc++;
                                }
                                ru += invCos;
                                rv += invSin;
                            }
                            u -= invSin;
                            v += invCos;
                            c += ClipDrawing.width;
                        }
                    }
                    else
                    {
                        for (int j = height; j < 0; j++)
                        {
                            int rc = c;
                            int ru = u + (sampleX * invCos >> 4);
                            int rv = v + (sampleX * invSin >> 4);
                            int count = width;
                            int over = ru - (this.width << 12);
                            if (over >= 0)
                            {
                                int skip = (invCos - over) / invCos;
                                count = width + skip;
                                ru += invCos * skip;
                                rv += invSin * skip;
                                rc = c + skip;
                            }
                            int limit = (ru - invCos) / invCos;
                            if (limit > count)
                            {
                                count = limit;
                            }
                            if (rv < 0)
                            {
                                int skipY = (invSin - 1 - rv) / invSin;
                                count += skipY;
                                ru += invCos * skipY;
                                rv += invSin * skipY;
                                rc += skipY;
                            }
                            int limitY = (1 + rv - (this.height << 12) - invSin) / invSin;
                            if (limitY > count)
                            {
                                count = limitY;
                            }
                            for (; count < 0; count++)
                            {
                                if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                {
                                    ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                }
                                else
                                {
                                    rc++;
                                }
                                ru += invCos;
                                rv += invSin;
                            }
                            u -= invSin;
                            v += invCos;
                            c += ClipDrawing.width;
                        }
                    }
                }
                else if (invSin == 0)
                {
                    for (int j = height; j < 0; j++)
                    {
                        int rc = c;
                        int ru = u + (sampleX * invCos >> 4);
                        int rv = v;
                        int count = width;
                        if (v >= 0 && v - (this.height << 12) < 0)
                        {
                            // A rising ru is trimmed like a rising rv: skip rounds up the pixels
                            // needed to reach 0, and the limit stops before width << 12.
                            if (ru < 0)
                            {
                                int skip = (invCos - 1 - ru) / invCos;
                                count = width + skip;
                                ru += invCos * skip;
                                rc = c + skip;
                            }
                            int limit = (1 + ru - (this.width << 12) - invCos) / invCos;
                            if (limit > count)
                            {
                                count = limit;
                            }
                            for (; count < 0; count++)
                            {
                                if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                                {
                                    ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                                }
                                else
                                {
                                    rc++;
                                }
                                ru += invCos;
                            }
                        }
                        v += invCos;
                        c += ClipDrawing.width;
                    }
                }
                else if (invSin < 0)
                {
                    for (int j = height; j < 0; j++)
                    {
                        int rc = c;
                        int ru = u + (sampleX * invCos >> 4);
                        int rv = v + (sampleX * invSin >> 4);
                        int count = width;
                        if (ru < 0)
                        {
                            int skip = (invCos - 1 - ru) / invCos;
                            count = width + skip;
                            ru += invCos * skip;
                            rv += invSin * skip;
                            rc = c + skip;
                        }
                        int limit = (1 + ru - (this.width << 12) - invCos) / invCos;
                        if (limit > count)
                        {
                            count = limit;
                        }
                        int overY = rv - (this.height << 12);
                        if (overY >= 0)
                        {
                            int skipY = (invSin - overY) / invSin;
                            count += skipY;
                            ru += invCos * skipY;
                            rv += invSin * skipY;
                            rc += skipY;
                        }
                        int limitY = (rv - invSin) / invSin;
                        if (limitY > count)
                        {
                            count = limitY;
                        }
                        for (; count < 0; count++)
                        {
                            if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                            {
                                ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                            }
                            else
                            {
                                rc++;
                            }
                            ru += invCos;
                            rv += invSin;
                        }
                        u -= invSin;
                        v += invCos;
                        c += ClipDrawing.width;
                    }
                }
                else
                {
                    for (int j = height; j < 0; j++)
                    {
                        int rc = c;
                        int ru = u + (sampleX * invCos >> 4);
                        int rv = v + (sampleX * invSin >> 4);
                        int count = width;
                        if (ru < 0)
                        {
                            int skip = (invCos - 1 - ru) / invCos;
                            count = width + skip;
                            ru += invCos * skip;
                            rv += invSin * skip;
                            rc = c + skip;
                        }
                        int limit = (1 + ru - (this.width << 12) - invCos) / invCos;
                        if (limit > count)
                        {
                            count = limit;
                        }
                        if (rv < 0)
                        {
                            int skipY = (invSin - 1 - rv) / invSin;
                            count += skipY;
                            ru += invCos * skipY;
                            rv += invSin * skipY;
                            rc += skipY;
                        }
                        int limitY = (1 + rv - (this.height << 12) - invSin) / invSin;
                        if (limitY > count)
                        {
                            count = limitY;
                        }
                        for (; count < 0; count++)
                        {
                            if ((p = this.pixels[(rv >> 12) * this.width + (ru >> 12)]) != 0)
                            {
                                ClipDrawing.pixels[rc++] = p | Client.getAlphaValue();
                            }
                            else
                            {
                                rc++;
                            }
                            ru += invCos;
                            rv += invSin;
                        }
                        u -= invSin;
                        v += invCos;
                        c += ClipDrawing.width;
                    }
                }
            }
        }
    }

    final void fillBorder(int color)
    {
        // Each transparent pixel with an opaque left, upper, right or lower neighbour takes color.
        // Neighbours are read from the old array and results go to a new one, so newly colored
        // pixels do not spread further in the same call. A single opaque pixel in the middle of a
        // 3 by 3 sprite gains a plus-shaped ring of four, and the ring stays inside the stored
        // rectangle.
        int[] out = new int[this.width * this.height];
        int index = 0;
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int p = this.pixels[index];
                if (p == 0)
                {
                    if (x > 0 && this.pixels[index - 1] != 0)
                    {
                        p = color;
                    }
                    else if (y > 0 && this.pixels[index - this.width] != 0)
                    {
                        p = color;
                    }
                    else if (x < this.width - 1 && this.pixels[index + 1] != 0)
                    {
                        p = color;
                    }
                    else if (y < this.height - 1 && this.pixels[index + this.width] != 0)
                    {
                        p = color;
                    }
                }
                out[index++] = p;
            }
        }
        this.pixels = out;
    }

    final void blurInPlace()
    {
        // Makes the same ClipDrawing.setTarget call as blur.
        ClipDrawing.setTarget(this.pixels, this.width, this.height);
    }

    void drawBlended(int destX, int destY, int destWidth, int destHeight, int anchorX, int anchorY, double angle, int zoom)
    {
        try
        {
            // halfW and halfH are minus half the destination size, so the starting sample is the
            // anchor moved back by half the box along the rotated axes; the box is centred on the
            // anchor.
            final int halfW = -destWidth / 2;
            final int halfH = -destHeight / 2;
            // sin and cos are 16.16 fixed point, and zoom scales them by zoom / 256: zoom 256
            // steps one texel per destination pixel, and zoom 512 steps two, which shrinks the
            // image.
            final int sin = (int) (Math.sin(angle) * 65536.0D);
            final int cos = (int) (Math.cos(angle) * 65536.0D);
            final int shiftSin = sin * zoom >> 8;
            final int shiftCos = cos * zoom >> 8;
            int srcX = (anchorX << 16) + halfH * shiftSin + halfW * shiftCos;
            int srcY = (anchorY << 16) + (halfH * shiftCos - halfW * shiftSin);
            // Nothing is clipped here. Any out-of-range read or write throws and is caught below,
            // leaving the rows drawn so far in place.
            int dstIndex = destX + destY * ClipDrawing.width;
            for (int row = 0; row < destHeight; row++)
            {
                int destIndex = dstIndex;
                int sampleX = srcX;
                int sampleY = srcY;
                for (int col = -destWidth; col < 0; col++)
                {
                    final int pixel = this.pixels[(sampleX >> 16) + (sampleY >> 16) * this.width];
                    if (pixel != 0)
                    {
                        ClipDrawing.pixels[destIndex++] = pixel | Client.getAlphaValue();
                    }
                    else
                    {
                        destIndex++;
                    }
                    // Across a row the source moves by (shiftCos, -shiftSin); each new row starts
                    // (shiftSin, shiftCos) further on.
                    sampleX += shiftCos;
                    sampleY -= shiftSin;
                }
                srcX += shiftSin;
                srcY += shiftCos;
                dstIndex += ClipDrawing.width;
            }
        }
        catch (Exception localException)
        {
        }
    }

    @Override
    void drawClippedMirrored(int destX, int destY)
    {
        // The draw position uses the mirrored offset: the gap right of the stored rectangle lands
        // on the left, as flipHorizontal computes it.
        destX += this.currentWidth - this.width - this.offsetX;
        destY += this.offsetY;
        int dstIndex = destX + destY * ClipDrawing.width;
        // Copying runs right to left from the end of each source row. A srcSkip of two widths
        // takes the index from -1, past the start of the row just copied, to the last pixel of the
        // next row.
        int srcIndex = this.width - 1;
        int height = this.height;
        int width = this.width;
        int dstSkip = ClipDrawing.width - width;
        int srcSkip = width + width;
        if (destY < ClipDrawing.clipTop)
        {
            int clipNum = ClipDrawing.clipTop - destY;
            height -= clipNum;
            destY = ClipDrawing.clipTop;
            srcIndex += clipNum * width;
            dstIndex += clipNum * ClipDrawing.width;
        }
        if (destY + height > ClipDrawing.clipBottom)
        {
            height -= destY + height - ClipDrawing.clipBottom;
        }
        if (destX < ClipDrawing.clipLeft)
        {
            int clipNum = ClipDrawing.clipLeft - destX;
            width -= clipNum;
            destX = ClipDrawing.clipLeft;
            // Clipping the destination's left edge drops source pixels from the right end of each
            // row, so srcIndex moves left and srcSkip shrinks by the same amount. Width 10 with 3
            // clipped starts at index 6, ends the row at -1, and jumps 17 to 16, the same column
            // one row down.
            srcIndex -= clipNum;
            dstIndex += clipNum;
            srcSkip -= clipNum;
            dstSkip += clipNum;
        }
        if (destX + width > ClipDrawing.clipRight)
        {
            // Right clipping drops pixels at the left end of each source row, where the loop
            // simply stops short; srcSkip shrinks so the next row still starts at its rightmost
            // pixel.
            int clipNum = destX + width - ClipDrawing.clipRight;
            width -= clipNum;
            srcSkip -= clipNum;
            dstSkip += clipNum;
        }
        if (width > 0 && height > 0)
        {
            copyRowsBackward(ClipDrawing.pixels, this.pixels, 0, srcIndex, dstIndex, width, height, dstSkip, srcSkip);
        }
    }

    private static void copyRowsBackward(int[] dst, int[] src,
                                         int unused, int srcIndex,
                                         int dstIndex, int cols, int rows,
                                         int dstSkip, int srcSkip)
    {
        // The same unrolled copy as copyRowsForward, but srcIndex counts down, so each destination
        // row receives its source row in reverse.
        int maxX = -(cols >> 2);
        int minX = -(cols & 3);
        for (int y = -rows; y < 0; y++)
        {
            int p;
            for (int x = maxX; x < 0; x++)
            {
                if ((p = src[srcIndex--]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                if ((p = src[srcIndex--]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                if ((p = src[srcIndex--]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                if ((p = src[srcIndex--]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
            }
            for (int x = minX; x < 0; x++)
            {
                if ((p = src[srcIndex--]) != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
            }
            dstIndex += dstSkip;
            srcIndex += srcSkip;
        }
    }

    private void init()
    {

    }


    public void refresh()
    {
    }

    public PixelSprite copy()
    {
        // The copy gets a new width by height array with the same canvas and offsets. Only as many
        // pixels as fit are copied, so a longer source array is cut at width times height.
        PixelSprite c = new PixelSprite(this.width, this.height);
        c.currentWidth = this.currentWidth;
        c.currentHeight = this.currentHeight;
        c.offsetX = this.offsetX;
        c.offsetY = this.offsetY;
        int length = this.pixels.length;
        for (int i = 0; i < length; i++)
        {
            if (c.pixels.length > i)
            {
                c.pixels[i] = this.pixels[i];
            }
            else
            {
                return c;
            }
        }
        return c;
    }

    public PixelSprite expandedCopy()
    {
        // Returns a new canvas-sized sprite with zero offsets, holding the stored rectangle at its
        // offsets and 0 everywhere else. Unlike resize, this sprite is left unchanged.
        PixelSprite c = new PixelSprite(this.currentWidth, this.currentHeight);
        for (int x = 0; x < this.width; x++)
        {
            for (int y = 0; y < this.height; y++)
            {
                c.pixels[(y + this.offsetY) * this.currentWidth + x + this.offsetX] = this.pixels[y * this.width + x];
            }
        }
        return c;
    }

    @Override
    void draw(int destX, int destY)
    {
        // Adding the offsets makes the passed point the canvas origin.
        destX += this.offsetX;
        destY += this.offsetY;
        int dstIndex = destX + destY * ClipDrawing.width;
        int srcIndex = 0;
        int height = this.height;
        int width = this.width;
        // Source rows are contiguous at full width, so srcSkip starts at 0 and grows only by the
        // columns clipped away.
        int dstSkip = ClipDrawing.width - width;
        int srcSkip = 0;
        // Clipping at the top drops whole rows: both indices advance by the clipped row count
        // times their own strides.
        if (destY < ClipDrawing.clipTop)
        {
            int clipNum = ClipDrawing.clipTop - destY;
            height -= clipNum;
            destY = ClipDrawing.clipTop;
            srcIndex += clipNum * width;
            dstIndex += clipNum * ClipDrawing.width;
        }
        if (destY + height > ClipDrawing.clipBottom)
        {
            height -= destY + height - ClipDrawing.clipBottom;
        }
        // Example: with clipLeft 0, destX -3 and width 10, seven columns remain, srcIndex and
        // srcSkip become 3, and dstSkip grows by 3.
        if (destX < ClipDrawing.clipLeft)
        {
            int clipNum = ClipDrawing.clipLeft - destX;
            width -= clipNum;
            destX = ClipDrawing.clipLeft;
            srcIndex += clipNum;
            dstIndex += clipNum;
            dstSkip += clipNum;
            srcSkip += clipNum;
        }
        if (destX + width > ClipDrawing.clipRight)
        {
            int clipNum = destX + width - ClipDrawing.clipRight;
            width -= clipNum;
            dstSkip += clipNum;
            srcSkip += clipNum;
        }
        // Returns when the sprite lies wholly outside the clip rectangle, so the copy never
        // receives a nonpositive size.
        if (width <= 0 || height <= 0)
        {
            return;
        }
        copyRowsForward(ClipDrawing.pixels, this.pixels, 0, srcIndex, dstIndex, width, height, dstSkip, srcSkip);
    }

    @Override
    void drawTinted(int destX, int destY, int alpha)
    {
        // Uses the same clipping as draw; the surviving rectangle is blended with alpha instead of
        // copied.
        destX += this.offsetX;
        destY += this.offsetY;
        int dstIndex = destX + destY * ClipDrawing.width;
        int srcIndex = 0;
        int height = this.height;
        int width = this.width;
        int dstSkip = ClipDrawing.width - width;
        int srcSkip = 0;
        if (destY < ClipDrawing.clipTop)
        {
            int clipNum = ClipDrawing.clipTop - destY;
            height -= clipNum;
            destY = ClipDrawing.clipTop;
            srcIndex += clipNum * width;
            dstIndex += clipNum * ClipDrawing.width;
        }
        if (destY + height > ClipDrawing.clipBottom)
        {
            height -= destY + height - ClipDrawing.clipBottom;
        }
        if (destX < ClipDrawing.clipLeft)
        {
            int clipNum = ClipDrawing.clipLeft - destX;
            width -= clipNum;
            destX = ClipDrawing.clipLeft;
            srcIndex += clipNum;
            dstIndex += clipNum;
            dstSkip += clipNum;
            srcSkip += clipNum;
        }
        if (destX + width > ClipDrawing.clipRight)
        {
            int clipNum = destX + width - ClipDrawing.clipRight;
            width -= clipNum;
            dstSkip += clipNum;
            srcSkip += clipNum;
        }
        if (width <= 0 || height <= 0)
        {
            return;
        }
        blendRows(ClipDrawing.pixels, this.pixels, 0, srcIndex, dstIndex, width, height, dstSkip, srcSkip, alpha);
    }

    private static void blendRows(int[] dst, int[] src,
                                  int unused, int srcIndex,
                                  int dstIndex, int cols, int rows,
                                  int dstSkip, int srcSkip, int alpha)
    {
        // The blend weights srcPixel by alpha / 256 and the existing dstPixel by invAlpha / 256,
        // so alpha 256 yields the source alone.
        int invAlpha = 256 - alpha;
        for (int r = -rows; r < 0; r++)
        {
            for (int c = -cols; c < 0; c++)
            {
                int srcPixel = src[srcIndex++];
                if (srcPixel != 0)
                {
                    // Red and blue are blended together under mask 0xFF00FF and green alone under
                    // 0xFF00. The masks applied after multiplying drop the fraction bits before
                    // the shift by 8. With alpha 128, source 0xFF0000 and destination 0x0000FF,
                    // the blended value is 0x7F007F.
                    int dstPixel = dst[dstIndex];
                    // At alpha 255 or more, the blended value is stored directly with the
                    // Client.getAlphaValue() bits. Below that, it goes through
                    // SceneRasterizer.blendPixel together with invAlpha.
                    if (alpha >= 255)
                    {
                        dst[dstIndex++] = ((((srcPixel & 0xFF00FF) * alpha + (dstPixel & 0xFF00FF) * invAlpha) & 0xFF00FF00)
                                + (((srcPixel & 0xFF00) * alpha + (dstPixel & 0xFF00) * invAlpha) & 0xFF0000) >> 8) | Client.getAlphaValue();
                    }
                    else
                    {
                        int r2 = ((((srcPixel & 0xFF00FF) * alpha + (dstPixel & 0xFF00FF) * invAlpha) & 0xFF00FF00)
                                + (((srcPixel & 0xFF00) * alpha + (dstPixel & 0xFF00) * invAlpha) & 0xFF0000) >> 8);
                        SceneRasterizer.blendPixel(dst, dstIndex++, r2, invAlpha);
                    }
                }
                else
                {
                    dstIndex++;
                }
            }
            dstIndex += dstSkip;
            srcIndex += srcSkip;
        }
    }

    private static void blendRowsScaled(int[] dst, int[] src,
                                        int unused, int srcX, int srcY,
                                        int dstIndex, int dstSkip,
                                        int cols, int rows,
                                        int stepX, int stepY,
                                        int srcWidth, int alpha)
    {
        int invAlpha = 256 - alpha;
        // srcX and srcY are 16.16 source positions. srcX returns to rowStart at every row, and the
        // source row is srcY >> 16 times srcWidth.
        int rowStart = srcX;
        for (int r = -rows; r < 0; r++)
        {
            int rowOffset = (srcY >> 16) * srcWidth;
            for (int c = -cols; c < 0; c++)
            {
                int srcPixel = src[(srcX >> 16) + rowOffset];
                if (srcPixel != 0)
                {
                    int dstPixel = dst[dstIndex];
                    if (alpha >= 255)
                    {
                        dst[dstIndex++] = ((((srcPixel & 0xFF00FF) * alpha + (dstPixel & 0xFF00FF) * invAlpha) & 0xFF00FF00)
                                + (((srcPixel & 0xFF00) * alpha + (dstPixel & 0xFF00) * invAlpha) & 0xFF0000) >> 8) | Client.getAlphaValue();
                    }
                    else
                    {
                        int r2 = ((((srcPixel & 0xFF00FF) * alpha + (dstPixel & 0xFF00FF) * invAlpha) & 0xFF00FF00)
                                + (((srcPixel & 0xFF00) * alpha + (dstPixel & 0xFF00) * invAlpha) & 0xFF0000) >> 8);
                        SceneRasterizer.blendPixel(dst, dstIndex++, r2, invAlpha);
                    }
                }
                else
                {
                    dstIndex++;
                }
                srcX += stepX;
            }
            srcY += stepY;
            srcX = rowStart;
            dstIndex += dstSkip;
        }
    }

    /**
     * Fills transparent pixels whose upper-left neighbour is opaque with the given color.
     */
    final void addShadow(int color)
    {
        // The scan runs from the bottom-right corner up and left, so the up-left neighbour each
        // test reads is visited later and is still unmodified; the shadow is one pixel deep and
        // does not cascade. Row 0 and column 0 are never written, because they have no up-left
        // neighbour.
        for (int y = this.height - 1; y > 0; y--)
        {
            int row = y * this.width;
            for (int x2 = this.width - 1; x2 > 0; x2--)
            {
                if (this.pixels[x2 + row] == 0
                        && this.pixels[x2 + row - 1 - this.width] != 0)
                {
                    this.pixels[x2 + row] = color;
                }
            }
        }
    }

    final void resize()
    {
        // Only a stored rectangle that differs from the canvas is rewritten. The new canvas-sized
        // array holds it at its offsets with 0 elsewhere, and the stored rectangle then equals the
        // canvas with zero offsets. With a 4 by 4 canvas and a 2 by 2 rectangle at (1,1), stored
        // pixel (0,0) lands at index 5.
        if (this.width != this.currentWidth
                || this.height != this.currentHeight)
        {
            int[] out = new int[this.currentWidth * this.currentHeight];
            for (int y = 0; y < this.height; y++)
            {
                for (int x = 0; x < this.width; x++)
                {
                    out[(y + this.offsetY) * this.currentWidth + x + this.offsetX] = this.pixels[y * this.width + x];
                }
            }
            this.pixels = out;
            this.width = this.currentWidth;
            this.height = this.currentHeight;
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    final void flipVertical()
    {
        // Rows are read bottom to top, and offsetY is mirrored across the canvas height the way
        // flipHorizontal mirrors offsetX.
        final int[] out = new int[this.width * this.height];
        int index = 0;
        for (int y = this.height - 1; y >= 0; y--)
        {
            for (int x = 0; x < this.width; x++)
            {
                out[index++] = this.pixels[x + y * this.width];
            }
        }
        this.pixels = out;
        this.offsetY = this.currentHeight - this.height - this.offsetY;
    }

    @Override
    void drawScaledRegion(int destX, int destY, int destW, int destH, int iconWidth)
    {
        // Scales the whole canvas, not just the stored rectangle, to destW by destH, so dU and dV
        // are canvas texels per destination pixel in 16.16: a 32-wide canvas drawn 16 wide gives
        // dU 2 << 16.
        if (destW <= 0 || destH <= 0)
        {
            return;
        }
        int sW = this.width;
        int sH = this.height;
        int sX = 0;
        int sY = 0;
        int dW = this.currentWidth;
        int dH = this.currentHeight;
        int dU = (dW << 16) / destW;
        int dV = (dH << 16) / destH;
        // The first destination column that samples the stored rectangle is offsetX divided by dU,
        // rounded up, and sX keeps the leftover fraction. With offsetX 3 and dU 2 << 16, off is 2
        // and sX is 1 << 16, so column 2 samples canvas x 4, which is stored x 1.
        if (this.offsetX > 0)
        {
            int off = ((this.offsetX << 16) + dU - 1) / dU;
            destX += off;
            sX += off * dU - (this.offsetX << 16);
        }
        if (this.offsetY > 0)
        {
            int off = ((this.offsetY << 16) + dV - 1) / dV;
            destY += off;
            sY += off * dV - (this.offsetY << 16);
        }
        // When the stored rectangle is narrower than the canvas, the destination width is cut,
        // rounding up, to the columns whose samples stay inside it.
        if (sW < dW)
        {
            destW = (((sW << 16) - sX + dU - 1) / dU);
        }
        if (sH < dH)
        {
            destH = (((sH << 16) - sY + dV - 1) / dV);
        }
        // Clipping follows: the bottom and right edges only shorten the span, while the top and
        // left also advance the source positions by dV or dU per dropped pixel.
        int dstOff = destX + destY * ClipDrawing.width;
        int dstStep = ClipDrawing.width - destW;
        if (destY + destH > ClipDrawing.clipBottom)
        {
            destH -= destY + destH - ClipDrawing.clipBottom;
        }
        if (destY < ClipDrawing.clipTop)
        {
            int off = ClipDrawing.clipTop - destY;
            destH -= off;
            dstOff += off * ClipDrawing.width;
            sY += dV * off;
        }
        if (destX + destW > ClipDrawing.clipRight)
        {
            int off = destX + destW - ClipDrawing.clipRight;
            destW -= off;
            dstStep += off;
        }
        if (destX < ClipDrawing.clipLeft)
        {
            int off = ClipDrawing.clipLeft - destX;
            destW -= off;
            dstOff += off;
            sX += dU * off;
            dstStep += off;
        }
        // iconWidth is passed as blendRowsScaled's alpha. A clipped size of zero or less writes
        // nothing, because the copy loops count from the negated size up to zero.
        blendRowsScaled(ClipDrawing.pixels, this.pixels, 0, sX, sY, dstOff, dstStep, destW, destH, dU, dV, sW, iconWidth);
    }

    private static void copyRowsScaled(int[] dst, int[] src,
                                       int unused, int srcX, int srcY,
                                       int dstIndex, int dstSkip,
                                       int cols, int rows,
                                       int stepX, int stepY,
                                       int srcWidth)
    {
        int rowStart = srcX;
        for (int y = -rows; y < 0; y++)
        {
            int offset = (srcY >> 16) * srcWidth;
            for (int x = -cols; x < 0; x++)
            {
                // Nearest sampling: each destination pixel takes the texel at srcX >> 16, srcY >>
                // 16 without blending, and zero texels are skipped.
                int p = src[(srcX >> 16) + offset];
                if (p != 0)
                {
                    dst[dstIndex++] = p | Client.getAlphaValue();
                }
                else
                {
                    dstIndex++;
                }
                srcX += stepX;
            }
            srcY += stepY;
            srcX = rowStart;
            dstIndex += dstSkip;
        }
    }

    final void tint(int red, int green, int blue)
    {
        for (int i = 0; i < this.pixels.length; i++)
        {
            int p = this.pixels[i];
            if (p != 0)
            {
                // Each channel of a nonzero pixel gets its delta and is clamped to 1..255. The
                // floor of 1 keeps a tinted pixel from becoming 0, the transparent value. Adding
                // red -32 to 0x102030 gives 0x012030.
                int r = (p >> 16 & 0xFF) + red;
                if (r < 1)
                {
                    r = 1;
                }
                else if (r > 255)
                {
                    r = 255;
                }
                int g = (p >> 8 & 0xFF) + green;
                if (g < 1)
                {
                    g = 1;
                }
                else if (g > 255)
                {
                    g = 255;
                }
                int b = (p & 0xFF) + blue;
                if (b < 1)
                {
                    b = 1;
                }
                else if (b > 255)
                {
                    b = 255;
                }
                // The pixel is rebuilt from the three channels alone, so higher bits such as the
                // alpha set by toBufferedImage are dropped.
                this.pixels[i] = (r << 16) + (g << 8) + b;
            }
        }
    }

    @Override
    void drawScaled(int destX, int destY, int destW, int destH)
    {
        // Same mapping and clipping as drawScaledRegion, but pixels are copied through
        // copyRowsScaled instead of blended.
        if (destW <= 0 || destH <= 0)
        {
            return;
        }
        int sW = this.width;
        int sH = this.height;
        int sX = 0;
        int sY = 0;
        int dW = this.currentWidth;
        int dH = this.currentHeight;
        int dU = (dW << 16) / destW;
        int dV = (dH << 16) / destH;
        if (this.offsetX > 0)
        {
            int off = ((this.offsetX << 16) + dU - 1) / dU;
            destX += off;
            sX += off * dU - (this.offsetX << 16);
        }
        if (this.offsetY > 0)
        {
            int off = ((this.offsetY << 16) + dV - 1) / dV;
            destY += off;
            sY += off * dV - (this.offsetY << 16);
        }
        if (sW < dW)
        {
            destW = (((sW << 16) - sX + dU - 1) / dU);
        }
        if (sH < dH)
        {
            destH = (((sH << 16) - sY + dV - 1) / dV);
        }
        int dstOff = destX + destY * ClipDrawing.width;
        int dstStep = ClipDrawing.width - destW;
        if (destY + destH > ClipDrawing.clipBottom)
        {
            destH -= destY + destH - ClipDrawing.clipBottom;
        }
        if (destY < ClipDrawing.clipTop)
        {
            int off = ClipDrawing.clipTop - destY;
            destH -= off;
            dstOff += off * ClipDrawing.width;
            sY += dV * off;
        }
        if (destX + destW > ClipDrawing.clipRight)
        {
            int off = destX + destW - ClipDrawing.clipRight;
            destW -= off;
            dstStep += off;
        }
        if (destX < ClipDrawing.clipLeft)
        {
            int off = ClipDrawing.clipLeft - destX;
            destW -= off;
            dstOff += off;
            sX += dU * off;
            dstStep += off;
        }
        copyRowsScaled(ClipDrawing.pixels, this.pixels, 0, sX, sY, dstOff, dstStep, destW, destH, dU, dV, sW);
    }

    @Override
    public void drawRotatedCentered(int destX, int destY, int destWidth, int destHeight, int imageWidth, int imageHeight, double angle, int imageAlpha)
    {
        try
        {
            // For angles below pi/2 or above 3pi/2, the centre point moves one texel along each
            // axis for which ClipDrawing's width or height is odd.
            if (angle < 1.5707963267948966D || angle > 4.71238898038469D)
            {
                if (ClipDrawing.width % 2 != 0)
                {
                    imageWidth++;
                }
                if (ClipDrawing.height % 2 != 0)
                {
                    imageHeight++;
                }
            }
            final int halfW = -destWidth / 2;
            final int halfH = -destHeight / 2;
            final int sin = (int) (Math.sin(angle) * 65536.0D);
            final int cos = (int) (Math.cos(angle) * 65536.0D);
            // imageAlpha divides the steps, so it works as a zoom: 256 samples one texel per
            // destination pixel, and 512 samples half a texel, doubling the size. A zero
            // imageAlpha throws ArithmeticException, which the catch turns into drawing nothing.
            final int shiftSin = (int) (((long) sin << 8) / imageAlpha);
            final int shiftCos = (int) (((long) cos << 8) / imageAlpha);
            // imageWidth and imageHeight, in 16.16, are the texel that lands at the centre of the
            // destination box, so the image turns around that point.
            int srcX = halfH * shiftSin + halfW * shiftCos + (imageWidth << 16);
            int srcY = halfH * shiftCos - halfW * shiftSin + (imageHeight << 16);
            int dstIndex = destX + destY * ClipDrawing.width;
            for (int row = 0; row < destHeight; row++)
            {
                int idx = dstIndex;
                int sampleX = srcX;
                int sampleY = srcY;
                for (int col = -destWidth; col < 0; col++)
                {
                    int texelX = sampleX >> 16;
                    int texelY = sampleY >> 16;
                    // Samples outside the stored rectangle and zero texels leave the destination
                    // unchanged; the destination index itself is not clipped.
                    if (texelX >= 0 && texelX < this.width && texelY >= 0 && texelY < this.height)
                    {
                        final int offset = texelX + texelY * this.width;
                        if (offset >= 0 && offset < this.pixels.length)
                        {
                            final int pixel = this.pixels[offset];
                            if (pixel != 0)
                            {
                                ClipDrawing.pixels[idx] = pixel | Client.getAlphaValue();
                            }
                        }
                    }
                    idx++;
                    sampleX += shiftCos;
                    sampleY -= shiftSin;
                }
                srcX += shiftSin;
                srcY += shiftCos;
                dstIndex += ClipDrawing.width;
            }
        }
        catch (Exception localException) {}
    }

    @Override
    void drawRotatedMasked(int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int angle, int scale, int[] rowOffsets, int[] rowLengths)
    {
        try
        {
            int halfW = -destWidth / 2;
            int halfH = -destHeight / 2;
            // angle divided by 326.11 is used as radians, and scale multiplies the steps like
            // drawBlended's zoom, so 256 is one texel per pixel.
            final int sin = (int) (Math.sin(angle / 326.11D) * 65536.0D);
            final int cos = (int) (Math.cos(angle / 326.11D) * 65536.0D);
            final int shiftSin = sin * scale >> 8;
            final int shiftCos = cos * scale >> 8;
            int startX = (srcX << 16) + halfH * shiftSin + halfW * shiftCos;
            int startY = (srcY << 16) + (halfH * shiftCos - halfW * shiftSin);
            int dstIndex = destX + destY * ClipDrawing.width;
            for (int row = 0; row < destHeight; row++)
            {
                // Each row starts rowOffsets[row] pixels in and writes rowLengths[row] pixels,
                // with the sample start moved by the same offset so the texture stays aligned.
                // Once row passes the end of rowOffsets nothing more is drawn, and the start
                // position and dstIndex stop advancing.
                if (row < rowOffsets.length)
                {
                    int rowOffset = rowOffsets[row];
                    int destIndex = dstIndex + rowOffset;
                    int sampleX = startX + shiftCos * rowOffset;
                    int sampleY = startY - shiftSin * rowOffset;
                    for (int col = -rowLengths[row]; col < 0; col++)
                    {
                        int offset = (sampleX >> 16) + (sampleY >> 16) * this.width;
                        // Unlike the other rotated draws, this one writes every sample, zero
                        // texels included with the alpha bits ORed in, and writes 1 where the
                        // texel index is negative.
                        if (offset >= 0)
                        {
                            ClipDrawing.pixels[destIndex++] = (this.pixels[offset]
                                    | Client.getAlphaValue());
                        }
                        else
                        {
                            ClipDrawing.pixels[destIndex++] = 1;
                        }
                        sampleX += shiftCos;
                        sampleY -= shiftSin;
                    }
                    startX += shiftSin;
                    startY += shiftCos;
                    dstIndex += ClipDrawing.width;
                }
            }
        }
        catch (Exception localException)
        {
        }
    }

    @Override
    public void drawRotatedMaskedScaled(int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int angle, int scale, int clipX, int clipY, int[] rowOffsets, int[] rowLengths)
    {
        try
        {
            int halfW = -destWidth / 2;
            int halfH = -destHeight / 2;
            final int sin = (int) (Math.sin(angle / 326.11D) * 65536.0D);
            final int cos = (int) (Math.cos(angle / 326.11D) * 65536.0D);
            // scale divides the steps as imageAlpha does in drawRotatedCentered, so larger values
            // magnify.
            final int shiftSin = (int) (((long) sin << 8) / scale);
            final int shiftCos = (int) (((long) cos << 8) / scale);
            int startX = halfH * shiftSin + halfW * shiftCos + (srcX << 16);
            int startY = halfH * shiftCos - halfW * shiftSin + (srcY << 16);
            int dstIndex = destX + destY * ClipDrawing.width;
            for (int row = 0; row < destHeight; row++)
            {
                // The mask arrays are indexed by the destination row relative to clipY. A negative
                // rowOffsets entry, or a row outside the array, leaves that row untouched, but the
                // sample positions still advance.
                int idx = row + destY - clipY;
                if (idx >= 0 && idx < rowOffsets.length && rowOffsets[idx] >= 0)
                {
                    int destIndex = dstIndex;
                    int sampleX = startX;
                    int sampleY = startY;
                    for (int col = -destWidth; col < 0; col++)
                    {
                        // offset is the destination column relative to clipX, starting at destX -
                        // clipX. Only columns from rowOffsets[idx] up to rowOffsets[idx] +
                        // rowLengths[idx] are drawn: destX 10, clipX 4 and a mask of offset 8,
                        // length 3 draw destination columns 12 to 14.
                        int offset = destWidth + col + destX - clipX;
                        if (offset >= rowOffsets[idx] && offset < rowLengths[idx] + rowOffsets[idx])
                        {
                            int texelX = sampleX >> 16;
                            int texelY = sampleY >> 16;
                            if (texelX >= 0 && texelX < this.width && texelY >= 0 && texelY < this.height)
                            {
                                final int texel = texelX + texelY * this.width;
                                final int pixel = this.pixels[texel];
                                if (pixel != 0)
                                {
                                    ClipDrawing.pixels[destIndex] = pixel | Client.getAlphaValue();
                                }
                            }
                        }
                        destIndex++;
                        sampleX += shiftCos;
                        sampleY -= shiftSin;
                    }
                }
                startX += shiftSin;
                startY += shiftCos;
                dstIndex += ClipDrawing.width;
            }
        }
        catch (Exception localException)
        {
        }
    }

    public void drawResampled(int dstX, int dstY, int dstWidth, int dstHeight)
    {
        // Only shrinking is handled: a target larger than the stored rectangle in either direction
        // returns without drawing.
        if (dstWidth > this.width || dstHeight > this.height)
        {
            return;
        }
        // sx0 to sy1 map the stored rectangle's edges into destination space by the ratio dstWidth
        // / width, rounding the far edges up; the box is then clipped.
        final int sx0 = dstWidth * this.offsetX / this.width + dstX;
        final int sx1 = (dstWidth * (this.offsetX + this.width) + this.width - 1) / this.width + dstX;
        final int sy0 = dstY + dstHeight * this.offsetY / this.height;
        final int sy1 = dstY + (this.height + (this.offsetY + this.height) * dstHeight - 1) / this.height;
        int minX = sx0;
        int maxX = sx1;
        int minY = sy0;
        int maxY = sy1;
        if (minX < ClipDrawing.clipLeft)
        {
            minX = ClipDrawing.clipLeft;
        }
        if (maxX > ClipDrawing.clipRight)
        {
            maxX = ClipDrawing.clipRight;
        }
        if (minY < ClipDrawing.clipTop)
        {
            minY = ClipDrawing.clipTop;
        }
        if (maxY > ClipDrawing.clipBottom)
        {
            maxY = ClipDrawing.clipBottom;
        }
        // An empty clipped box, or a start index beyond the destination buffer, ends the call
        // before any pixel is written.
        if (minX >= maxX || minY >= maxY)
        {
            return;
        }
        int out = minX + minY * ClipDrawing.width;
        // out walks the destination box row by row; skip takes it from the end of one clipped row
        // to the start of the next.
        int skip = ClipDrawing.width - (maxX - minX);
        if (out >= ClipDrawing.pixels.length)
        {
            return;
        }
        for (int y = minY; y < maxY; y++)
        {
            for (int x = minX; x < maxX; x++)
            {
                // Each destination pixel covers a source span in sixteenths of a texel, from sx0N
                // to sx1N and from sy0N to sy1N, shifted by the offsets so the span is relative to
                // the stored rectangle.
                int sx0F = (x - dstX) * 16;
                int sy0F = (y - dstY) * 16;
                int sx0N = sx0F * this.width / dstWidth - (this.offsetX << 4);
                int sx1N = (sx0F + 16) * this.width / dstWidth - (this.offsetX << 4);
                int sy0N = sy0F * this.height / dstHeight - (this.offsetY << 4);
                int sy1N = (sy0F + 16) * this.height / dstHeight - (this.offsetY << 4);
                // pixelCount is half the span's area in 1/256 texel units, the threshold the
                // opaque weight must reach: shrinking 32 to 16 gives a 32 by 32 span and a
                // threshold of 512.
                int pixelCount = ((sx1N - sx0N) * (sy1N - sy0N) >> 1);
                if (pixelCount != 0)
                {
                    if (sx0N < 0)
                    {
                        sx0N = 0;
                    }
                    if (sx1N >= (this.width << 4))
                    {
                        sx1N = this.width << 4;
                    }
                    if (sy0N < 0)
                    {
                        sy0N = 0;
                    }
                    if (sy1N >= (this.height << 4))
                    {
                        sy1N = this.height << 4;
                    }
                    // After clamping to the stored rectangle, the ends become inclusive. The first
                    // and last texel on each axis are weighted by how many sixteenths of them the
                    // span covers, and inner texels count 16.
                    sx1N--;
                    sy1N--;
                    int leftWeight = 16 - (sx0N & 0xF);
                    int rightWeight = (sx1N & 0xF) + 1;
                    int topWeight = 16 - (sy0N & 0xF);
                    int bottomWeight = (sy1N & 0xF) + 1;
                    int srcMinX = sx0N >> 4;
                    int srcMaxX = sx1N >> 4;
                    int srcMinY = sy0N >> 4;
                    int srcMaxY = sy1N >> 4;
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int weightSum = 0;
                    // Only nonzero texels add weight, each weighted by row weight times column
                    // weight, so a fully covered texel weighs 256. In the 32-to-16 example the
                    // four texels weigh 1024 in all: two opaque ones reach the threshold of 512
                    // and the pixel is drawn, while one alone does not.
                    for (int sy = srcMinY; sy <= srcMaxY; sy++)
                    {
                        int rowWeight = 16;
                        if (sy == srcMinY)
                        {
                            rowWeight = topWeight;
                        }
                        if (sy == srcMaxY)
                        {
                            rowWeight = bottomWeight;
                        }
                        for (int sx = srcMinX; sx <= srcMaxX; sx++)
                        {
                            int pixel = this.pixels[sx + sy * this.width];
                            if (pixel != 0)
                            {
                                int weight;
                                if (sx == srcMinX)
                                {
                                    weight = rowWeight * leftWeight;
                                }
                                else if (sx == srcMaxX)
                                {
                                    weight = rowWeight * rightWeight;
                                }
                                else
                                {
                                    weight = rowWeight << 4;
                                }
                                weightSum += weight;
                                redSum += weight * (pixel >> 16 & 0xFF);
                                greenSum += weight * (pixel >> 8 & 0xFF);
                                blueSum += (pixel & 0xFF) * weight;
                            }
                        }
                    }
                    if (weightSum >= pixelCount)
                    {
                        // The colour is the weighted mean of each channel; a result of exactly 0
                        // becomes 1, so the pixel stays opaque under the zero-is-transparent rule.
                        int color = blueSum / weightSum + ((redSum / weightSum) << 16) + ((greenSum / weightSum) << 8);
                        if (color == 0)
                        {
                            color = 1;
                        }
                        ClipDrawing.pixels[out] = (color | (Client.getAlphaValue()));
                    }
                    out++;
                }
            }
            out += skip;
        }
    }

    public void scaleInPlace(int targetW, int targetH, boolean keepSize)
    {
        // Enlarging in either direction goes to scaleTo, which takes nearest texels instead of
        // averaging.
        if (targetW > this.width || targetH > this.height)
        {
            scaleTo(targetW, targetH);
            return;
        }
        final int origWidth = this.width;
        final int origHeight = this.height;
        int[] out = new int[targetW * targetH];
        // The averaging below is drawResampled's, with the new buffer as the destination at 0, 0
        // and no clipping.
        final int sx0 = targetW * this.offsetX / this.width;
        final int sx1 = (targetW * (this.offsetX + this.width) + this.width - 1) / this.width;
        final int sy0 = targetH * this.offsetY / this.height;
        final int sy1 = (targetH * (this.offsetY + this.height) + this.height - 1) / this.height;
        if (sx0 < sx1 && sy0 < sy1)
        {
            int index = sx0 + sy0 * targetW;
            int skip = targetW - (sx1 - sx0);
            if (index < out.length)
            {
                for (int y = sy0; y < sy1; y++)
                {
                    for (int x = sx0; x < sx1; x++)
                    {
                        // Destination x and y are used directly as coordinates, since the buffer
                        // starts at 0, 0.
                        int sx0F = x << 4;
                        int sy0F = y << 4;
                        int sx0N = sx0F * this.width / targetW - (this.offsetX << 4);
                        int sx1N = (sx0F + 16) * this.width / targetW - (this.offsetX << 4);
                        int sy0N = sy0F * this.height / targetH - (this.offsetY << 4);
                        int sy1N = (sy0F + 16) * this.height / targetH - (this.offsetY << 4);
                        int pixelCount = ((sx1N - sx0N) * (sy1N - sy0N) >> 1);
                        if (pixelCount != 0)
                        {
                            if (sx0N < 0)
                            {
                                sx0N = 0;
                            }
                            if (sx1N >= (this.width << 4))
                            {
                                sx1N = this.width << 4;
                            }
                            if (sy0N < 0)
                            {
                                sy0N = 0;
                            }
                            if (sy1N >= (this.height << 4))
                            {
                                sy1N = this.height << 4;
                            }
                            sx1N--;
                            sy1N--;
                            int leftWeight = 16 - (sx0N & 0xF);
                            int rightWeight = (sx1N & 0xF) + 1;
                            int topWeight = 16 - (sy0N & 0xF);
                            int bottomWeight = (sy1N & 0xF) + 1;
                            int srcMinX = sx0N >> 4;
                            int srcMaxX = sx1N >> 4;
                            int srcMinY = sy0N >> 4;
                            int srcMaxY = sy1N >> 4;
                            int redSum = 0;
                            int greenSum = 0;
                            int blueSum = 0;
                            int weightSum = 0;
                            for (int sy = srcMinY; sy <= srcMaxY; sy++)
                            {
                                int rowWeight = 16;
                                if (sy == srcMinY)
                                {
                                    rowWeight = topWeight;
                                }
                                if (sy == srcMaxY)
                                {
                                    rowWeight = bottomWeight;
                                }
                                for (int sx = srcMinX; sx <= srcMaxX; sx++)
                                {
                                    int pixel = this.pixels[sx + sy * this.width];
                                    if (pixel != 0)
                                    {
                                        int weight;
                                        if (sx == srcMinX)
                                        {
                                            weight = rowWeight * leftWeight;
                                        }
                                        else if (sx == srcMaxX)
                                        {
                                            weight = rowWeight * rightWeight;
                                        }
                                        else
                                        {
                                            weight = rowWeight << 4;
                                        }
                                        weightSum += weight;
                                        redSum += weight * (pixel >> 16 & 0xFF);
                                        greenSum += weight * (pixel >> 8 & 0xFF);
                                        blueSum += (pixel & 0xFF) * weight;
                                    }
                                }
                            }
                            if (weightSum >= pixelCount)
                            {
                                int color = blueSum / weightSum + ((redSum / weightSum) << 16) + ((greenSum / weightSum) << 8);
                                if (color == 0)
                                {
                                    color = 1;
                                }
                                out[index] = (color | (Client.getAlphaValue()));
                            }
                            index++;
                        }
                    }
                    index += skip;
                }
            }
        }
        this.pixels = out;
        // Without keepSize, the sprite becomes exactly targetW by targetH, with the canvas equal
        // to it and zero offsets.
        if (!keepSize)
        {
            this.width = this.currentWidth = targetW;
            this.height = this.currentHeight = targetH;
            this.offsetX = 0;
            this.offsetY = 0;
        }
        else
        {
            // With keepSize, the scaled image goes into the top-left of an array of the original
            // stored size. The rest is filled with 1, a nonzero and therefore opaque value, not
            // left transparent. The canvas takes that original stored size.
            int[] out2 = new int[origWidth * origHeight];
            for (int y = 0; y < origHeight; y++)
            {
                for (int x = 0; x < origWidth; x++)
                {
                    if (x < targetW && y < targetH)
                    {
                        out2[x + y * origWidth] = this.pixels[x + y * targetW];
                    }
                    else
                    {
                        out2[x + y * origWidth] = 1;
                    }
                }
            }
            this.pixels = out2;
            this.width = this.currentWidth = origWidth;
            this.height = this.currentHeight = origHeight;
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }

    /**
     * Resamples the whole canvas into a new buffer using nearest texels through copyRowsScaled,
     * with the same mapping as drawScaled and the buffer as the target. width then takes the row
     * stride the buffer was written with and height the final maxHeight, both of which the
     * stored-versus-canvas step may have reduced, and the offsets become 0. With a zero dimension
     * nothing is sampled.
     */
    public void scaleTo(int maxWidth, int maxHeight)
    {
        final int[] out = new int[maxWidth * maxHeight];
        int destX = 0;
        int destY = 0;
        if (maxWidth > 0 && maxHeight > 0)
        {
            int sW = this.width;
            int sH = this.height;
            int sX = 0;
            int sY = 0;
            int dW = this.currentWidth;
            int dH = this.currentHeight;
            int dU = (dW << 16) / maxWidth;
            int dV = (dH << 16) / maxHeight;
            if (this.offsetX > 0)
            {
                int off = ((this.offsetX << 16) + dU - 1) / dU;
                destX += off;
                sX += off * dU - (this.offsetX << 16);
            }
            if (this.offsetY > 0)
            {
                int off = ((this.offsetY << 16) + dV - 1) / dV;
                destY += off;
                sY += off * dV - (this.offsetY << 16);
            }
            if (sW < dW)
            {
                maxWidth = (((sW << 16) - sX + dU - 1) / dU);
            }
            if (sH < dH)
            {
                maxHeight = (((sH << 16) - sY + dV - 1) / dV);
            }
            // The buffer is its own target, so its row stride is the current maxWidth and the step
            // between rows starts at 0.
            int dstOff = destX + destY * maxWidth;
            int dstStep = maxWidth - maxWidth;
            // These tests repeat drawScaled's clipping with the buffer's edges as the clip
            // rectangle: a positive destY shortens maxHeight by destY, so destY 2 and maxHeight 10
            // leave 8 rows.
            if (destY + maxHeight > maxHeight)
            {
                maxHeight -= destY + maxHeight - maxHeight;
            }
            if (destY < 0)
            {
                int off = -destY;
                maxHeight -= off;
                dstOff += off * maxWidth;
                sY += dV * off;
            }
            if (destX + maxWidth > maxWidth)
            {
                int off = destX + maxWidth - maxWidth;
                maxWidth -= off;
                dstStep += off;
            }
            if (destX < 0)
            {
                int off = 0 - destX;
                maxWidth -= off;
                dstOff += off;
                sX += dU * off;
                dstStep += off;
            }
            // The buffer is filled by the same nearest-texel copy drawScaled uses, with offsets
            // already folded into dstOff, sX and sY.
            copyRowsScaled(out, this.pixels, 0, sX, sY, dstOff, dstStep, maxWidth, maxHeight, dU, dV, sW);
        }
        this.pixels = out;
        this.width = this.currentWidth = maxWidth + destX;
        this.height = this.currentHeight = maxHeight;
        this.offsetX = 0;
        this.offsetY = 0;
    }

}
