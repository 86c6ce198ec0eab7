/*
 * Draws a sprite's ARGB pixel block into the shared ClipDrawing buffer with per-pixel alpha
 * mixing, in several forms: plain, mirrored left to right, scaled, faded by a whole-sprite alpha,
 * and rotated with zoom. The draw methods turn the inherited pixels, width, height, offsets and
 * frame size into clipped counts, start indices and fixed-point steps. They then hand the inner
 * loops to the private static span helpers, or run the rotated ones inline. Every blend uses one
 * scheme, red and blue weighted in one multiply and green in another, and most results go through
 * SceneRasterizer.blendPixel together with the inverse alpha.
 */
package com.solsalor;

final class RotatedSprite extends PixelSprite {
    /**
     * Both constructors only forward their arguments to PixelSprite; this class declares no state
     * of its own.
     */
    RotatedSprite(int srcWidth, int srcHeight, int clipLeft, int clipTop,
                  int offsetX, int offsetY, int[] pixels, boolean alpha) {
        super(srcWidth, srcHeight, clipLeft, clipTop, offsetX, offsetY, pixels, alpha);
    }

    RotatedSprite(int srcWidth, int srcHeight, int clipLeft, int clipTop,
                  int offsetX, int offsetY, int[] pixels) {
        super(srcWidth, srcHeight, clipLeft, clipTop, offsetX, offsetY, pixels);
    }

    /**
     * Scaled copy with a whole-sprite fade. sx and sy are 16.16 source positions, stepped by stepX
     * per column and stepY per row, and sx returns to its start on each row. Each pixel's alpha is
     * multiplied by alpha/256 before mixing. Both loops count up from minus the span size to 0.
     * Unlike blendScaledSpan, it mixes fully transparent pixels too and stores the result directly
     * instead of calling blendPixel.
     */
    private static void blendRowScaled(int[] dst, int[] src,
                                       int unused, int sx, int sy,
                                       int dstIndex, int dstRowAdd,
                                       int spanWidth, int spanHeight,
                                       int stepX, int stepY,
                                       int srcWidth, int alpha) {
        int sx0 = sx;
        for (int y = -spanHeight; y < 0; y++) {
            // Only the integer part of sy picks the source row; srcWidth is the row stride of src.
            int srcRow = (sy >> 16) * srcWidth;
            for (int x = -spanWidth; x < 0; x++) {
                int srcIndex = src[(sx >> 16) + srcRow];
                int dstIndex2 = dst[dstIndex];
                // Fades the pixel's own alpha: a pixel alpha of 200 with alpha 128 gives 200*128
                // >> 8 = 100.
                int srcAlpha = (srcIndex >>> 24) * alpha >> 8;
                int invSrcAlpha = 256 - srcAlpha;
                // Red and blue share one multiply because an 8-bit channel times at most 256 fits
                // in 16 bits, so the two products never overlap; the mask keeps bits 8-15 and
                // 24-31, the integer parts. Example: src 0x80FF0000 over dst 0x000000FF, each
                // weighted 128, gives 0xFF0000*128 + 0xFF*128 = 0x7F807F80, masked to 0x7F007F00.
                int br = (srcIndex & 0xff00ff) * srcAlpha + (dstIndex2 & 0xff00ff) * invSrcAlpha & ~0xff00ff;
                int bg = (srcIndex & 0xff00) * srcAlpha + (dstIndex2 & 0xff00) * invSrcAlpha & 0xff0000;
                // Shifting the sum down 8 bits gives 0x00RRGGBB, so the example becomes
                // 0x007F007F. The top byte always ends as zero.
                dst[dstIndex++] = br + bg >>> 8;
                sx += stepX;
            }
            sy += stepY;
            // Each row restarts at the same source column, so the scaling stays axis-aligned;
            // dstRowAdd then skips the destination columns outside the span.
            sx = sx0;
            dstIndex += dstRowAdd;
        }
    }

    /**
     * Unscaled blit that reads src backwards while writing dst forwards, so each destination row
     * shows its source row mirrored left to right. srcInd is the first source pixel to read, and
     * addOffY and dstOffsetX are the row and column counts. dstOffsetY is the destination gap
     * between rows. srcOffY is added to srcInd after each row to reach the next row's rightmost
     * wanted pixel.
     */
    private static void blendSpanReverse(int[] dst, int[] src,
                                        int srcOffX, int srcInd, int dstIndex,
                                        int dstOffsetX, int addOffY,
                                        int dstOffsetY, int srcOffY) {
        int offX = -dstOffsetX;
        for (int y = -addOffY; y < 0; y++) {
            for (int x = offX; x < 0; x++) {
                int srcIndex = src[srcInd--];
                int srcAlpha = srcIndex >>> 24;
                // A zero-alpha pixel would leave dst unchanged, so it is skipped; dstIndex must
                // still advance to keep the columns aligned.
                if (srcAlpha != 0) {
                    int invSrcAlpha = 256 - srcAlpha;
                    int dstIndex2 = dst[dstIndex];
                    int br = (srcIndex & 0xff00ff) * srcAlpha + (dstIndex2 & 0xff00ff) * invSrcAlpha & ~0xff00ff;
                    int bg = (srcIndex & 0xff00) * srcAlpha + (dstIndex2 & 0xff00) * invSrcAlpha & 0xff0000;
                    // Stores the mix directly rather than through blendPixel.
                    dst[dstIndex++] = br + bg >>> 8;
                } else {
                    dstIndex++;
                }
            }
            dstIndex += dstOffsetY;
            srcInd += srcOffY;
        }
    }

    /**
     * Forward counterpart of blendSpanReverse. It reads src upward from sx, one source pixel per
     * destination pixel, skips zero-alpha pixels, and passes each mix with its inverse alpha to
     * SceneRasterizer.blendPixel. srcOffY is the number of source pixels skipped between rows,
     * that is, width minus the drawn columns.
     */
    private static void blendSpan(int[] dst, int[] src,
                                  int srcOffX, int sx, int dstIndex,
                                  int dstOffsetX, int addOffY,
                                  int dstOffsetY, int srcOffY) {
        int offX = -dstOffsetX;
        for (int y = -addOffY; y < 0; y++) {
            for (int x = offX; x < 0; x++) {
                int srcIndex = src[sx++];
                int srcAlpha = srcIndex >>> 24;
                if (srcAlpha != 0) {
                    int invSrcAlpha = 256 - srcAlpha;
                    int dstIndex2 = dst[dstIndex];
                    int br = (srcIndex & 0xff00ff) * srcAlpha + (dstIndex2 & 0xff00ff) * invSrcAlpha & ~0xff00ff;
                    int bg = (srcIndex & 0xff00) * srcAlpha + (dstIndex2 & 0xff00) * invSrcAlpha & 0xff0000;
                    // blendPixel receives the already mixed color plus the destination weight
                    // invSrcAlpha.
                    SceneRasterizer.blendPixel(dst, dstIndex++, br + bg >>> 8, invSrcAlpha);
                } else {
                    dstIndex++;
                }
            }
            dstIndex += dstOffsetY;
            sx += srcOffY;
        }
    }

    /**
     * Same walk as blendSpan, but every pixel's alpha is scaled by xShift/256: xShift 256 keeps
     * the alphas as they are, and 128 halves them. No pixel is skipped, even at zero alpha, so
     * every covered destination pixel goes through blendPixel.
     */
    private static void blendSpanAlpha(int[] dst, int[] src,
                                       int srcOffX, int sx, int dstIndex,
                                       int dstOffsetX, int addOffY,
                                       int dstOffsetY, int srcOffY, int xShift) {
        for (int y = -addOffY; y < 0; y++) {
            for (int x = -dstOffsetX; x < 0; x++) {
                int srcAlpha = (src[sx] >>> 24) * xShift >> 8;
                int invSrcAlpha = 256 - srcAlpha;
                int srcIndex = src[sx++];
                int dstIndex2 = dst[dstIndex];
                int br = (srcIndex & 0xff00ff) * srcAlpha + (dstIndex2 & 0xff00ff) * invSrcAlpha & ~0xff00ff;
                int bg = (srcIndex & 0xff00) * srcAlpha + (dstIndex2 & 0xff00) * invSrcAlpha & 0xff0000;
                SceneRasterizer.blendPixel(dst, dstIndex++, br + bg >>> 8, invSrcAlpha);
            }
            dstIndex += dstOffsetY;
            sx += srcOffY;
        }
    }

    /**
     * Scaled blit: sx and sy are 16.16 source positions, dx and dy the steps per destination
     * column and row, srcWidth the source stride and dstRowAdd the destination gap after each row.
     * Transparent pixels are skipped and the rest go to blendPixel. With dx 32768, each source
     * column is read for two destination columns, which doubles the width.
     */
    private static void blendScaledSpan(int[] dst, int[] src,
                                        int srcOffX, int sx, int sy,
                                        int dstIndex, int dstRowAdd,
                                        int spanWidth, int spanHeight,
                                        int dx, int dy, int srcWidth) {
        int sx0 = sx;
        for (int y = -spanHeight; y < 0; y++) {
            int row = (sy >> 16) * srcWidth;
            for (int x = -spanWidth; x < 0; x++) {
                int srcIndex = src[(sx >> 16) + row];
                int srcAlpha = srcIndex >>> 24;
                if (srcAlpha != 0) {
                    int invSrcAlpha = 256 - srcAlpha;
                    int dstIndex2 = dst[dstIndex];
                    int br = (srcIndex & 0xff00ff) * srcAlpha + (dstIndex2 & 0xff00ff) * invSrcAlpha & ~0xff00ff;
                    int bg = (srcIndex & 0xff00) * srcAlpha + (dstIndex2 & 0xff00) * invSrcAlpha & 0xff0000;
                    int blended = br + bg >>> 8;
                    SceneRasterizer.blendPixel(dst, dstIndex++, blended, invSrcAlpha);
                } else {
                    dstIndex++;
                }
                sx += dx;
            }
            sy += dy;
            sx = sx0;
            dstIndex += dstRowAdd;
        }
    }

    /**
     * Fills a u by v destination box with top-left (x, y) by sampling the source around (rx, ry),
     * rotated by angle radians. sin and cos are scaled to 16.16 and then by zoom/256, so zoom 256
     * steps one source pixel per destination pixel and 512 steps two, which halves the size.
     * Samples are read without bounds checks. Any exception, such as an index outside either
     * array, is caught and ends the draw, and the rows already written stay.
     */
    @Override
    public void drawRotatedCentered(int x, int y, int u, int v, int rx, int ry, double angle, int zoom) {
        try {
            int w = -u / 2;
            int h = -v / 2;
            int r = (int) (Math.sin(angle) * 65536.0D);
            int s = (int) (Math.cos(angle) * 65536.0D);
            r = r * zoom >> 8;
            s = s * zoom >> 8;
            // a and b are the 16.16 source position for the destination top-left: the pivot plus
            // the rotated half-size offsets w and h. At angle 0 and zoom 256, r is 0 and s is
            // 65536, so for even u and v, a = (rx - u/2) << 16 and b = (ry - v/2) << 16.
            int a = (rx << 16) + h * r + w * s;
            int b = (ry << 16) + (h * s - w * r);
            int i0 = x + y * ClipDrawing.width;
            for (int i = 0; i < v; i++) {
                int j = i0;
                int ta = a;
                int tb = b;
                for (int k = -u; k < 0; k++) {
                    int p0 = pixels[(ta >> 16) + (tb >> 16) * width];
                    int p1 = ClipDrawing.pixels[j];
                    int sa = p0 >>> 24;
                    int inv = 256 - sa;

                    int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                    int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                    SceneRasterizer.blendPixel(ClipDrawing.pixels, j++, br + bg >>> 8, inv);
                    // One column to the right moves the source by (cos, -sin) times the zoom; one
                    // row down, handled after the inner loop, moves it by (sin, cos).
                    ta += s;
                    tb -= r;
                }
                a += r;
                b += s;
                i0 += ClipDrawing.width;
            }
        } catch (Exception ex) {}
    }

    /**
     * Unscaled blit of the pixel block at (x, y) plus its offsets, clipped to the ClipDrawing
     * rectangle before blendSpan does the mixing. off is the first source index, k and k2 are the
     * rows and columns left after clipping, yk is the destination gap between rows and k3 the
     * source gap. Example: width 20 with 5 columns cut on the left gives k2 15, off 5, k3 5 and yk
     * ClipDrawing.width - 15.
     */
    @Override
    public void drawAt(int x, int y) {
        x += offsetX;
        y += offsetY;
        int dstIndex = x + y * ClipDrawing.width;
        int off = 0;
        int k = height;
        int k2 = width;
        int yk = ClipDrawing.width - k2;
        int k3 = 0;
        if (y < ClipDrawing.clipTop) {
            int dy0 = ClipDrawing.clipTop - y;
            k -= dy0;
            y = ClipDrawing.clipTop;
            // Skipping dy0 rows moves the source start down by whole rows of k2. k2 is still the
            // full width here because horizontal clipping comes afterwards, and swapping the order
            // would misplace the start.
            off += dy0 * k2;
            dstIndex += dy0 * ClipDrawing.width;
        }
        if (y + k > ClipDrawing.clipBottom) {
            // Clipping at the bottom only shortens the row count; the start indices stay as they
            // are.
            k -= y + k - ClipDrawing.clipBottom;
        }
        if (x < ClipDrawing.clipLeft) {
            int dx0 = ClipDrawing.clipLeft - x;
            k2 -= dx0;
            x = ClipDrawing.clipLeft;
            off += dx0;
            dstIndex += dx0;
            k3 += dx0;
            yk += dx0;
        }
        // Columns cut on the right change only the counts and the gaps, not the start indices.
        if (x + k2 > ClipDrawing.clipRight) {
            int dx1 = x + k2 - ClipDrawing.clipRight;
            k2 -= dx1;
            k3 += dx1;
            yk += dx1;
        }
        // A fully clipped sprite leaves a count of zero or less and draws nothing.
        if (k2 > 0 && k > 0) {
            blendSpan(ClipDrawing.pixels, pixels, 0, off, dstIndex, k2, k, yk, k3);
        }
    }

    /**
     * Draws the sprite rotated by rotV and zoomed by zoomV, with source point (x, y) placed on
     * destination point (rx, ry). Both points are in sixteenths of a pixel; the source point is
     * measured in the full frame, which is why the offsets, shifted left by 4, are subtracted. The
     * method first bounds and clips the rotated rectangle on screen. It then maps each destination
     * pixel centre back into the source in 12-bit fixed point and samples the pixel containing it.
     * zoomV 0 draws nothing.
     */
    @Override
    void drawRotated(int x, int y, int rx, int ry, int rotV, int zoomV) {
        if (zoomV != 0) {
            int x0 = x - (offsetX << 4);
            int y0 = y - (offsetY << 4);
            // The low 16 bits of rotV are multiplied by a constant that comes to 2π when
            // multiplied by 65536, so 0..65535 spans one full turn in radians and 16384 is a
            // quarter turn.
            double ang = (rotV & 0xffff) * 9.587379924285257E-5D;
            // sin and cos scaled by zoomV and rounded; at zoomV 4096, the >> 12 below leaves a
            // corner offset with the same number of sixteenths on screen.
            int sinZ = (int) Math.floor(Math.sin(ang) * zoomV + 0.5D);
            int cosZ = (int) Math.floor(Math.cos(ang) * zoomV + 0.5D);
            int x1 = -x0;
            int y1 = -y0;
            // The pairs (dx0, dy0) to (dx3, dy3) are the sprite's top-left, bottom-left, top-right
            // and bottom-right corners relative to the source point, rotated and scaled.
            int dx0 = x1 * cosZ + y1 * sinZ;
            int dy0 = x1 * -sinZ + y1 * cosZ;
            int dx1 = x1 * cosZ + ((height << 4) - y0) * sinZ;
            int dy1 = x1 * -sinZ + ((height << 4) - y0) * cosZ;
            int dx2 = ((width << 4) - x0) * cosZ + y1 * sinZ;
            int dy2 = -((width << 4) - x0) * sinZ + y1 * cosZ;
            int dx3 = ((width << 4) - x0) * cosZ + ((height << 4) - y0) * sinZ;
            int dy3 = -((width << 4) - x0) * sinZ + ((height << 4) - y0) * cosZ;
            int minDx;
            int maxDx;
            // Minimum and maximum over the four corners give the screen bounding box of the
            // rotated sprite.
            if (dx0 < dx2) {
                minDx = dx0;
                maxDx = dx2;
            } else {
                minDx = dx2;
                maxDx = dx0;
            }
            if (dx1 < minDx) {
                minDx = dx1;
            }
            if (dx3 < minDx) {
                minDx = dx3;
            }
            if (dx1 > maxDx) {
                maxDx = dx1;
            }
            if (dx3 > maxDx) {
                maxDx = dx3;
            }
            int minDy;
            int maxDy;
            if (dy0 < dy2) {
                minDy = dy0;
                maxDy = dy2;
            } else {
                minDy = dy2;
                maxDy = dy0;
            }
            if (dy1 < minDy) {
                minDy = dy1;
            }
            if (dy3 < minDy) {
                minDy = dy3;
            }
            if (dy1 > maxDy) {
                maxDy = dy1;
            }
            if (dy3 > maxDy) {
                maxDy = dy3;
            }
            // The >> 12 removes the zoom scale and leaves sixteenths of a screen pixel. Minima
            // round down and maxima round up (the 4095 and 15 terms), so no covered pixel is lost.
            // x16..x17 and y16..y17 are whole pixels with x17 and y17 exclusive.
            int minX = (minDx >> 12) + rx;
            int maxX = (maxDx + 4095 >> 12) + rx;
            int minY = (minDy >> 12) + ry;
            int maxY = (maxDy + 4095 >> 12) + ry;
            int x16 = minX >> 4;
            int x17 = maxX + 15 >> 4;
            int y16 = minY >> 4;
            int y17 = maxY + 15 >> 4;
            if (x16 < ClipDrawing.clipLeft) {
                x16 = ClipDrawing.clipLeft;
            }
            if (x17 > ClipDrawing.clipRight) {
                x17 = ClipDrawing.clipRight;
            }
            if (y16 < ClipDrawing.clipTop) {
                y16 = ClipDrawing.clipTop;
            }
            if (y17 > ClipDrawing.clipBottom) {
                y17 = ClipDrawing.clipBottom;
            }
            // h2 and h3 are minus the column and row counts of the clipped box, to suit loops that
            // count up to 0; an empty or inverted box returns.
            int h2 = x16 - x17;
            int h3 = y16 - y17;
            if (h2 >= 0 || h3 >= 0) {
                return;
            }
            int dstIndex = x16 + y16 * ClipDrawing.width;
            // scale is 2^24 / zoomV, so one destination pixel moves the source by sin and cos
            // times 4096*4096/zoomV in 12-bit fixed point; zoomV 4096 gives exactly one source
            // pixel per screen pixel.
            double scale = 16777216.0D / zoomV;
            int iScale_dx0 = (int) Math.floor(Math.sin(ang) * scale + 0.5D);
            int iScale_dy0 = (int) Math.floor(Math.cos(ang) * scale + 0.5D);
            // The centre of the first destination pixel relative to rx, ry; the +8 is half a pixel
            // in sixteenths.
            int startX = (x16 << 4) + 8 - rx;
            int startY = (y16 << 4) + 8 - ry;
            // q and r: source y and x at the start of the current row, 12-bit fixed point
            int q = (y0 << 8) + (startY * iScale_dy0 >> 4);
            int r = (x0 << 8) - (startY * iScale_dx0 >> 4);
            // Nine cases by the sign of the per-column steps: iScale_dy0 moves the source x (a)
            // and iScale_dx0 the source y (b). Each case solves the row's first and last in-bounds
            // columns from the start value and step, so the inner loop reads pixels with no
            // per-pixel checks. A zero step keeps that coordinate constant along the row, so a
            // single range test decides the whole row.
            if (iScale_dy0 == 0) {
                if (iScale_dx0 == 0) {
                    // Both steps round to 0 only when zoomV is far above 4096; then a, b, r and q
                    // never change, and every pixel in the box reads the same source pixel when it
                    // is in range.
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r;
                        int b = q;
                        int j = h2;
                        if (a >= 0 && b >= 0 && a - (width << 12) < 0 && b - (height << 12) < 0) {
                            for (; j < 0; j++) {
                                int p0 = pixels[(b >> 12) * width + (a >> 12)];
                                int p1 = ClipDrawing.pixels[s];
                                int sa = p0 >>> 24;
                                int inv = 256 - sa;
                                int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                                int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                                SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                            }
                        }
                        dstIndex += ClipDrawing.width;
                    }
                } else if (iScale_dx0 < 0) {
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r;
                        int b = q + (startX * iScale_dx0 >> 4);
                        int j = h2;
                        if (a >= 0 && a - (width << 12) < 0) {
                            // b starts at or below the bottom edge and moves up. With a negative
                            // step, (step - excess) / step gives the columns to skip: step -4096
                            // and excess 1000 give -5096 / -4096 = 1, after which b is back
                            // inside.
                            int k = b - (height << 12);
                            if (k >= 0) {
                                k = (iScale_dx0 - k) / iScale_dx0;
                                j += k;
                                b += iScale_dx0 * k;
                                s += k;
                            }
                            // Java division truncates toward zero, so this is minus the number of
                            // columns for which b stays at or above 0. With b 13288 and step -4096
                            // it is -4, covering 13288, 9192, 5096 and 1000. Taking the larger of
                            // k and j stops the row at whichever limit comes first.
                            k = (b - iScale_dx0) / iScale_dx0;
                            if (k > j) {
                                j = k;
                            }
                            for (; j < 0; j++) {
                                int p0 = pixels[(b >> 12) * width + (a >> 12)];
                                int p1 = ClipDrawing.pixels[s];
                                int sa = p0 >>> 24;
                                int inv = 256 - sa;
                                int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                                int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                                SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                                b += iScale_dx0;
                            }
                        }
                        // One row down moves the source x by minus the sin step; q stays put in
                        // this branch because the cos step is 0.
                        r -= iScale_dx0;
                        dstIndex += ClipDrawing.width;
                    }
                } else {
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r;
                        int b = q + (startX * iScale_dx0 >> 4);
                        int j = h2;
                        if (a >= 0 && a - (width << 12) < 0) {
                            if (b < 0) {
                                // (step - 1 - b) / step is the ceiling of -b / step, the columns
                                // needed to reach b >= 0: step 4096 and b -5000 give 9095 / 4096 =
                                // 2, leaving b at 3192.
                                int k = (iScale_dx0 - 1 - b) / iScale_dx0;
                                j += k;
                                b += iScale_dx0 * k;
                                s += k;
                            }
                            // Minus the number of columns with b below the bottom edge: height 4
                            // (16384), b 3192 and step 4096 give -17287 / 4096 = -4, so b takes
                            // 3192, 7288, 11384 and 15480.
                            int k = (1 + b - (height << 12) - iScale_dx0) / iScale_dx0;
                            if (k > j) {
                                j = k;
                            }
                            for (; j < 0; j++) {
                                int p0 = pixels[(b >> 12) * width + (a >> 12)];
                                int p1 = ClipDrawing.pixels[s];
                                int sa = p0 >>> 24;
                                int inv = 256 - sa;
                                int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                                int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                                SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                                b += iScale_dx0;
                            }
                        }
                        r -= iScale_dx0;
                        dstIndex += ClipDrawing.width;
                    }
                }
            } else if (iScale_dy0 < 0) {
                // Same solving as the zero-cos branch, with a and b swapped: only the source x
                // moves along the row, and it moves left.
                if (iScale_dx0 == 0) {
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r + (startX * iScale_dy0 >> 4);
                        int b = q;
                        int j = h2;
                        if (b >= 0 && b - (height << 12) < 0) {
                            int k = a - (width << 12);
                            if (k >= 0) {
                                k = (iScale_dy0 - k) / iScale_dy0;
                                j += k;
                                a += iScale_dy0 * k;
                                s += k;
                            }
                            k = (a - iScale_dy0) / iScale_dy0;
                            if (k > j) {
                                j = k;
                            }
                            for (; j < 0; j++) {
                                int p0 = pixels[(b >> 12) * width + (a >> 12)];
                                int p1 = ClipDrawing.pixels[s];
                                int sa = p0 >>> 24;
                                int inv = 256 - sa;
                                int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                                int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                                SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                                a += iScale_dy0;
                            }
                        }
                        q += iScale_dy0;
                        dstIndex += ClipDrawing.width;
                    }
                } else if (iScale_dx0 < 0) {
                    // Both coordinates move. The start is pushed inside the x limits first and
                    // then the y limits, and each push advances a, b and s together. The end is
                    // the nearer of the two limits, because k only ever raises j.
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r + (startX * iScale_dy0 >> 4);
                        int b = q + (startX * iScale_dx0 >> 4);
                        int j = h2;
                        int k = a - (width << 12);
                        if (k >= 0) {
                            k = (iScale_dy0 - k) / iScale_dy0;
                            j += k;
                            a += iScale_dy0 * k;
                            b += iScale_dx0 * k;
                            s += k;
                        }
                        k = (a - iScale_dy0) / iScale_dy0;
                        if (k > j) {
                            j = k;
                        }
                        k = b - (height << 12);
                        if (k >= 0) {
                            k = (iScale_dx0 - k) / iScale_dx0;
                            j += k;
                            a += iScale_dy0 * k;
                            b += iScale_dx0 * k;
                            s += k;
                        }
                        k = (b - iScale_dx0) / iScale_dx0;
                        if (k > j) {
                            j = k;
                        }
                        for (; j < 0; j++) {
                            int p0 = pixels[(b >> 12) * width + (a >> 12)];
                            int p1 = ClipDrawing.pixels[s];
                            int sa = p0 >>> 24;
                            int inv = 256 - sa;
                            int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                            int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                            SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                            a += iScale_dy0;
                            b += iScale_dx0;
                        }
                        // Next row: the source x moves by minus the sin step and y by the cos
                        // step, the column step turned a quarter turn.
                        r -= iScale_dx0;
                        q += iScale_dy0;
                        dstIndex += ClipDrawing.width;
                    }
                } else {
                    for (int i = h3; i < 0; i++) {
                        int s = dstIndex;
                        int a = r + (startX * iScale_dy0 >> 4);
                        int b = q + (startX * iScale_dx0 >> 4);
                        int j = h2;
                        int k = a - (width << 12);
                        if (k >= 0) {
                            k = (iScale_dy0 - k) / iScale_dy0;
                            j += k;
                            a += iScale_dy0 * k;
                            b += iScale_dx0 * k;
                            s += k;
                        }
                        k = (a - iScale_dy0) / iScale_dy0;
                        if (k > j) {
                            j = k;
                        }
                        if (b < 0) {
                            k = (iScale_dx0 - 1 - b) / iScale_dx0;
                            j += k;
                            a += iScale_dy0 * k;
                            b += iScale_dx0 * k;
                            s += k;
                        }
                        k = (1 + b - (height << 12) - iScale_dx0) / iScale_dx0;
                        if (k > j) {
                            j = k;
                        }
                        for (; j < 0; j++) {
                            int p0 = pixels[(b >> 12) * width + (a >> 12)];
                            int p1 = ClipDrawing.pixels[s];
                            int sa = p0 >>> 24;
                            int inv = 256 - sa;
                            int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                            int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                            SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                            a += iScale_dy0;
                            b += iScale_dx0;
                        }
                        r -= iScale_dx0;
                        q += iScale_dy0;
                        dstIndex += ClipDrawing.width;
                    }
                }
            } else if (iScale_dx0 == 0) {
                for (int i = h3; i < 0; i++) {
                    int s = dstIndex;
                    int a = r + (startX * iScale_dy0 >> 4);
                    int b = q;
                    int j = h2;
                    if (b >= 0 && b - (height << 12) < 0) {
                        if (a < 0) {
                            int k = (iScale_dy0 - 1 - a) / iScale_dy0;
                            j += k;
                            a += iScale_dy0 * k;
                            s += k;
                        }
                        int k = (1 + a - (width << 12) - iScale_dy0) / iScale_dy0;
                        if (k > j) {
                            j = k;
                        }
                        for (; j < 0; j++) {
                            int p0 = pixels[(b >> 12) * width + (a >> 12)];
                            int p1 = ClipDrawing.pixels[s];
                            int sa = p0 >>> 24;
                            int inv = 256 - sa;
                            int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                            int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                            SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                            a += iScale_dy0;
                        }
                    }
                    q += iScale_dy0;
                    dstIndex += ClipDrawing.width;
                }
            } else if (iScale_dx0 < 0) {
                for (int i = h3; i < 0; i++) {
                    int s = dstIndex;
                    int a = r + (startX * iScale_dy0 >> 4);
                    int b = q + (startX * iScale_dx0 >> 4);
                    int j = h2;
                    int k;
                    if (a < 0) {
                        k = (iScale_dy0 - 1 - a) / iScale_dy0;
                        j += k;
                        a += iScale_dy0 * k;
                        b += iScale_dx0 * k;
                        s += k;
                    }
                    k = (1 + a - (width << 12) - iScale_dy0) / iScale_dy0;
                    if (k > j) {
                        j = k;
                    }
                    k = b - (height << 12);
                    if (k >= 0) {
                        k = (iScale_dx0 - k) / iScale_dx0;
                        j += k;
                        a += iScale_dy0 * k;
                        b += iScale_dx0 * k;
                        s += k;
                    }
                    k = (b - iScale_dx0) / iScale_dx0;
                    if (k > j) {
                        j = k;
                    }
                    for (; j < 0; j++) {
                        int p0 = pixels[(b >> 12) * width + (a >> 12)];
                        int p1 = ClipDrawing.pixels[s];
                        int sa = p0 >>> 24;
                        int inv = 256 - sa;
                        int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                        int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                        SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                        a += iScale_dy0;
                        b += iScale_dx0;
                    }
                    r -= iScale_dx0;
                    q += iScale_dy0;
                    dstIndex += ClipDrawing.width;
                }
            } else {
                // Both steps positive: both start values use the ceiling skip and both end limits
                // use the below-edge count.
                for (int i = h3; i < 0; i++) {
                    int s = dstIndex;
                    int a = r + (startX * iScale_dy0 >> 4);
                    int b = q + (startX * iScale_dx0 >> 4);
                    int j = h2;
                    if (a < 0) {
                        int k = (iScale_dy0 - 1 - a) / iScale_dy0;
                        j += k;
                        a += iScale_dy0 * k;
                        b += iScale_dx0 * k;
                        s += k;
                    }
                    int k = (1 + a - (width << 12) - iScale_dy0) / iScale_dy0;
                    if (k > j) {
                        j = k;
                    }
                    if (b < 0) {
                        k = (iScale_dx0 - 1 - b) / iScale_dx0;
                        j += k;
                        a += iScale_dy0 * k;
                        b += iScale_dx0 * k;
                        s += k;
                    }
                    k = (1 + b - (height << 12) - iScale_dx0) / iScale_dx0;
                    if (k > j) {
                        j = k;
                    }
                    for (; j < 0; j++) {
                        int p0 = pixels[(b >> 12) * width + (a >> 12)];
                        int p1 = ClipDrawing.pixels[s];
                        int sa = p0 >>> 24;
                        int inv = 256 - sa;
                        int br = (p0 & 0xff00ff) * sa + (p1 & 0xff00ff) * inv & ~0xff00ff;
                        int bg = (p0 & 0xff00) * sa + (p1 & 0xff00) * inv & 0xff0000;
                        SceneRasterizer.blendPixel(ClipDrawing.pixels, s++, br + bg >>> 8, inv);
                        a += iScale_dy0;
                        b += iScale_dx0;
                    }
                    r -= iScale_dx0;
                    q += iScale_dy0;
                    dstIndex += ClipDrawing.width;
                }
            }
        }
    }

    /**
     * Rotated draw like drawRotatedCentered, but destination row i covers only rowMul[i] pixels,
     * starting rowAdd[i] columns into the w by h box, so the drawn area need not be a rectangle.
     * rotP is divided by a constant before sin and cos, zoom applies the same way (256 gives one
     * source pixel per screen pixel), and (u, v) is the source pivot. Both arrays need at least h
     * entries. Any exception stops the draw and keeps the finished rows.
     */
    @Override
    void drawRotatedMasked(int x, int y, int w, int h, int u, int v, int rotP, int zoom, int[] rowAdd, int[] rowMul) {
        try {
            int rx = -w / 2;
            int ry = -h / 2;
            int ix = (int) (Math.sin(rotP / 326.11D) * 65536.0D);
            int iy = (int) (Math.cos(rotP / 326.11D) * 65536.0D);
            ix = ix * zoom >> 8;
            iy = iy * zoom >> 8;
            int a0 = (u << 16) + ry * ix + rx * iy;
            int b0 = (v << 16) + (ry * iy - rx * ix);
            int i0 = x + y * ClipDrawing.width;
            for (int i = 0; i < h; i++) {
                int rel = rowAdd[i];
                int dstIndexRow = i0 + rel;
                // Starting rel columns into the row moves the source start by rel column steps,
                // (cos, -sin) times the zoom, so these pixels match what a full row would sample
                // at those columns.
                int wr = a0 + iy * rel;
                int bb = b0 - ix * rel;
                for (int j = -rowMul[i]; j < 0; j++) {
                    int pix = pixels[(wr >> 16) + (bb >> 16) * width];
                    int dpix = ClipDrawing.pixels[dstIndexRow];
                    int a = pix >>> 24;
                    int na = 256 - a;
                    int rb = (pix & 0xff00ff) * a + (dpix & 0xff00ff) * na & ~0xff00ff;
                    int ga = (pix & 0xff00) * a + (dpix & 0xff00) * na & 0xff0000;
                    SceneRasterizer.blendPixel(ClipDrawing.pixels, dstIndexRow++, rb + ga >>> 8, na);
                    wr += iy;
                    bb -= ix;
                }
                a0 += ix;
                b0 += iy;
                i0 += ClipDrawing.width;
            }
        } catch (Exception ex) {}
    }

    /**
     * Scales the full frame of currentWidth by currentHeight to outW by outH at (x, y), then draws
     * only the part covered by the pixel block. incX and incY are 16.16 source steps per
     * destination pixel: currentWidth 32 drawn at outW 64 gives incX 32768, half a source pixel.
     */
    @Override
    void drawScaled(int x, int y, int outW, int outH) {
        if (outW <= 0 || outH <= 0) return;

        int w = width, h = height;
        int fx = 0, fy = 0;
        int sW = currentWidth;
        int sH = currentHeight;
        int incX = (sW << 16) / outW;
        int incY = (sH << 16) / outH;

        if (offsetX > 0) {
            // s is the first destination column whose sample lands inside the block, the ceiling
            // of (offsetX << 16) / incX, and fx is how far past the block's left edge that sample
            // falls. Example: offsetX 3 and incX 40000 give s = 236607 / 40000 = 5 and fx = 200000
            // - 196608 = 3392.
            int s = ((offsetX << 16) + incX - 1) / incX;
            x += s;
            fx += s * incX - (offsetX << 16);
        }
        if (offsetY > 0) {
            int s = ((offsetY << 16) + incY - 1) / incY;
            y += s;
            fy += s * incY - (offsetY << 16);
        }

        // When the block is narrower than the frame, the drawn width becomes the number of samples
        // from fx that stay below width << 16 (a ceiling division) rather than the scaled frame
        // width.
        if (w < sW) outW = ((w << 16) - fx + incX - 1) / incX;
        if (h < sH) outH = ((h << 16) - fy + incY - 1) / incY;

        int dstIndex = x + y * ClipDrawing.width;
        int stride = ClipDrawing.width - outW;

        // Clipping advances the 16.16 start by incY per cut row, or incX per cut column, so the
        // remaining samples keep their unclipped positions.
        if (y < ClipDrawing.clipTop) {
            int r = ClipDrawing.clipTop - y;
            outH -= r;
            y = ClipDrawing.clipTop;
            fy += r * incY;
            dstIndex += r * ClipDrawing.width;
        }
        if (y + outH > ClipDrawing.clipBottom) outH -= (y + outH) - ClipDrawing.clipBottom;

        if (x < ClipDrawing.clipLeft) {
            int l = ClipDrawing.clipLeft - x;
            outW -= l;
            x = ClipDrawing.clipLeft;
            fx += incX * l;
            dstIndex += l;
            stride += l;
        }
        // A fully clipped area ends with a count of zero or less, for which blendScaledSpan writes
        // nothing.
        if (x + outW > ClipDrawing.clipRight) {
            int rr = (x + outW) - ClipDrawing.clipRight;
            outW -= rr;
            stride += rr;
        }
        // w is passed as the source row stride.
        blendScaledSpan(ClipDrawing.pixels, pixels, 0, fx, fy, dstIndex, stride, outW, outH, incX, incY, w);
    }

    /**
     * Same placement, clipping and stepping as drawScaled, but blends through blendRowScaled with
     * each pixel's alpha scaled by alpha/256. Transparent pixels are mixed as well, and results
     * are stored without blendPixel.
     */
    @Override
    void drawScaledRegion(int x, int y, int outW, int outH, int alpha) {
        if (outW <= 0 || outH <= 0) return;

        int w = this.width, h = this.height;
        int fx = 0, fy = 0;
        int sW = currentWidth;
        int sH = currentHeight;
        int incX = (sW << 16) / outW;
        int incY = (sH << 16) / outH;

        if (this.offsetX > 0) {
            int s = ((this.offsetX << 16) + incX - 1) / incX;
            x += s;
            fx += s * incX - (this.offsetX << 16);
        }
        if (this.offsetY > 0) {
            int s = ((this.offsetY << 16) + incY - 1) / incY;
            y += s;
            fy += s * incY - (this.offsetY << 16);
        }

        if (w < sW) outW = ((w << 16) - fx + incX - 1) / incX;
        if (h < sH) outH = ((h << 16) - fy + incY - 1) / incY;

        int dstIndex = x + y * ClipDrawing.width;
        int stride = ClipDrawing.width - outW;

        if (y < ClipDrawing.clipTop) {
            int r = ClipDrawing.clipTop - y;
            outH -= r;
            y = ClipDrawing.clipTop;
            fy += r * incY;
            dstIndex += r * ClipDrawing.width;
        }
        if (y + outH > ClipDrawing.clipBottom) outH -= (y + outH) - ClipDrawing.clipBottom;

        if (x < ClipDrawing.clipLeft) {
            int l = ClipDrawing.clipLeft - x;
            outW -= l;
            x = ClipDrawing.clipLeft;
            fx += incX * l;
            dstIndex += l;
            stride += l;
        }
        if (x + outW > ClipDrawing.clipRight) {
            int rr = (x + outW) - ClipDrawing.clipRight;
            outW -= rr;
            stride += rr;
        }
        blendRowScaled(ClipDrawing.pixels, pixels, 0, fx, fy, dstIndex, stride, outW, outH, incX, incY, w, alpha);
    }

    /**
     * The same clipping as drawAt, with the source start named k, the rows k1 and the columns k2.
     * blendSpanAlpha then fades every pixel by alpha/256; at alpha 256 the mix matches drawAt's,
     * except that zero-alpha pixels still reach blendPixel.
     */
    @Override
    void drawTinted(int x, int y, int alpha) {
        x += offsetX;
        y += offsetY;
        int dstIndex = x + y * ClipDrawing.width;
        int k = 0;
        int k1 = height;
        int k2 = width;
        int yk = ClipDrawing.width - k2;
        int k3 = 0;
        if (y < ClipDrawing.clipTop) {
            int dy0 = ClipDrawing.clipTop - y;
            k1 -= dy0;
            y = ClipDrawing.clipTop;
            k += dy0 * k2;
            dstIndex += dy0 * ClipDrawing.width;
        }
        if (y + k1 > ClipDrawing.clipBottom) {
            k1 -= y + k1 - ClipDrawing.clipBottom;
        }
        if (x < ClipDrawing.clipLeft) {
            int dx0 = ClipDrawing.clipLeft - x;
            k2 -= dx0;
            x = ClipDrawing.clipLeft;
            k += dx0;
            dstIndex += dx0;
            k3 += dx0;
            yk += dx0;
        }
        if (x + k2 > ClipDrawing.clipRight) {
            int dx1 = x + k2 - ClipDrawing.clipRight;
            k2 -= dx1;
            k3 += dx1;
            yk += dx1;
        }
        // Returns before the helper when clipping has removed every row or column.
        if (k2 <= 0 || k1 <= 0) {
            return;
        }
        blendSpanAlpha(ClipDrawing.pixels, pixels, 0, k, dstIndex, k2, k1, yk, k3, alpha);
    }

    /**
     * Draws the pixel block mirrored left to right within its frame, with the same clipping as
     * drawAt adapted for a source read backwards, and hands the loops to blendSpanReverse.
     */
    @Override
    void drawClippedMirrored(int x, int y) {
        // Placement for a mirrored frame: a block 6 wide at offsetX 1 in a frame 10 wide covers
        // columns 1 to 6, and mirrored it covers 3 to 8, which is x + 10 - 6 - 1.
        x += currentWidth - width;
        x -= offsetX;
        y += offsetY;
        int dstIndex = x + y * ClipDrawing.width;
        // k starts at the last pixel of the first source row. k3, twice width, takes the index
        // from just before the row's start to the next row's last pixel once k2 pixels have been
        // read backwards.
        int k = width - 1;
        int k1 = height;
        int k2 = width;
        int yk = ClipDrawing.width - k2;
        int k3 = k2 + k2;
        if (y < ClipDrawing.clipTop) {
            int dy0 = ClipDrawing.clipTop - y;
            k1 -= dy0;
            y = ClipDrawing.clipTop;
            // Top clipping skips whole rows of the full width, as in drawAt.
            k += dy0 * k2;
            dstIndex += dy0 * ClipDrawing.width;
        }
        if (y + k1 > ClipDrawing.clipBottom) {
            k1 -= y + k1 - ClipDrawing.clipBottom;
        }
        if (x < ClipDrawing.clipLeft) {
            int dx0 = ClipDrawing.clipLeft - x;
            k2 -= dx0;
            x = ClipDrawing.clipLeft;
            // Columns cut on the left of the screen are the rightmost source columns, so the start
            // moves left by dx0 and the per-row jump shrinks by the same amount.
            k -= dx0;
            dstIndex += dx0;
            k3 -= dx0;
            yk += dx0;
        }
        if (x + k2 > ClipDrawing.clipRight) {
            int dx1 = x + k2 - ClipDrawing.clipRight;
            k2 -= dx1;
            // Cutting on the right leaves the start alone, but each row's reading ends dx1 pixels
            // further right, so k3 shrinks by dx1 to land on the next row's last pixel.
            k3 -= dx1;
            yk += dx1;
        }
        if (k2 <= 0 || k1 <= 0) {
            return;
        }
        blendSpanReverse(ClipDrawing.pixels, pixels, 0, k, dstIndex, k2, k1, yk, k3);
    }
}
