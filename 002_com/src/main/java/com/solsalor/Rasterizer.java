package com.solsalor;

import java.util.HashSet;
import java.util.Set;

final class Rasterizer {
    public static short[][][] heights;
    public static byte[][][] tileSettings;
    public static short[][][] overlays;
    public static boolean[][][][] visibleFaces;

    private static final int[] polyY = new int[6];
    private static final Set<Integer> visibleIds = new HashSet<>();
    private static final int[] polyX = new int[6];

    private static final int[][][] tileFlags = new int[4][Client.getSceneSize()][Client.getSceneSize()];
    public static int tileSize = 25;

    /**
     * The GPU canvas keeps alpha in the top byte, while the software canvas just takes the color.
     */
    private static void setPixel(int[] pixels, int index, int color, int opacity) {
        // On the GPU path the canvas keeps an alpha channel, so the new opacity is composited over the stored one
        if (Client.getInstance().isGpu() && pixels == ClipDrawing.pixels) {
            int alpha = opacity;
            // Multiplying by 32897 and shifting right by 23 divides by 255, so 255 * 255 gives
            // 255. The stored alpha becomes a + dst * (255 - a) / 255.
            pixels[index] = (color & 16777215) | (alpha + (((pixels[index] >>> 24) * (255 - alpha) * '\u8081') >>> 23) << 24);
            return;
        }
        pixels[index] = color;
    }

    public static void fillGradientRect(int x, int y, int width, int height, int topColor, int bottomColor, int topAlpha, int bottomAlpha) {
        int canvasWidth = ClipDrawing.width;
        int clipLeft = ClipDrawing.clipLeft;
        int clipTop = ClipDrawing.clipTop;
        int clipRight = ClipDrawing.clipRight;
        int clipBottom = ClipDrawing.clipBottom;
        int[] pixels = ClipDrawing.pixels;
        if (width <= 0 || height <= 0) {
            return;
        }
        // Vertical progress through the gradient in 16.16 fixed point
        int progress = 0;
        // Computed from the unclipped height so the gradient spans the whole requested rectangle,
        // not just its visible part.
        int step = 65536 / height;
        if (x < clipLeft) {
            width -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            // Rows cut off at the top still advance the gradient, so the visible rows keep their
            // original colors.
            progress += (clipTop - y) * step;
            height -= clipTop - y;
            y = clipTop;
        }
        if (x + width > clipRight) {
            width = clipRight - x;
        }
        if (height + y > clipBottom) {
            height = clipBottom - y;
        }
        int rowSkip = canvasWidth - width;
        int offset = x + canvasWidth * y;
        int row = -height;
        while (row < 0) {
            // The two weights always add up to 256. With height 4, step is 16384 and row 2 gets
            // 128 and 128.
            int topWeight = 65536 - progress >> 8;
            int bottomWeight = progress >> 8;
            int alpha = (topWeight * topAlpha + bottomWeight * bottomAlpha & 65280) >>> 8;
            int column;
            int blended;
            if (alpha != 0) {
                // Masking with 0xFF00FF blends red and blue in one multiply, because each 8-bit
                // channel times 256 stays inside its own 16-bit lane.
                int color = ((topWeight * (topColor & 16711935) + bottomWeight * (bottomColor & 16711935) & -16711936) + (topWeight * (topColor & 65280) + bottomWeight * (bottomColor & 65280) & 16711680)) >>> 8;
                int inverseAlpha = 255 - alpha;
                blended = ((color & 16711935) * alpha >> 8 & 16711935) + (alpha * (color & 65280) >> 8 & 65280);
                column = -width;
                while (column < 0) {
                    int existing = pixels[offset];
                    setPixel(pixels, offset++, blended + (((existing & 16711935) * inverseAlpha >> 8 & 16711935) + (inverseAlpha * (existing & 65280) >> 8 & 65280)), alpha);
                    ++column;
                }
                offset += rowSkip;
            } else {
                // A transparent row writes nothing and jumps a full canvas row, which is width
                // plus rowSkip.
                offset += canvasWidth;
            }
            progress += step;
            ++row;
        }
    }

    public static void fillMaskedRect(int x, int y, int width, int height, int backgroundColor, int foregroundColor, byte[] mask, int maskWidth) {
        int canvasWidth = ClipDrawing.width;
        int canvasHeight = ClipDrawing.height;
        int[] pixels = ClipDrawing.pixels;
        if (x + width < 0 || y + height < 0 || x >= canvasWidth || y >= canvasHeight) {
            return;
        }
        int skipX = 0;
        int skipY = 0;
        if (x < 0) {
            skipX -= x;
            width += x;
        }
        if (y < 0) {
            skipY -= y;
            height += y;
        }
        if (x + skipX + width > canvasWidth) {
            width = canvasWidth - (x + skipX);
        }
        if (y + skipY + height > canvasHeight) {
            height = canvasHeight - (y + skipY);
        }
        // The mask is tiled over the rectangle; non-zero entries select the foreground color
        int maskHeight = mask.length / maskWidth;
        int rowSkip = canvasWidth - width;
        // When both colors are fully opaque, blending leaves just the color with alpha 255, so
        // pixels are written directly.
        if (backgroundColor >>> 24 == 255 && foregroundColor >>> 24 == 255) {
            int offset = x + skipX + (y + skipY) * canvasWidth;
            int row = y + skipY;
            while (row < y + skipY + height) {
                int column = x + skipX;
                while (column < x + skipX + width) {
                    // Mask coordinates are measured from the unclipped origin, so clipping does
                    // not shift the pattern.
                    if (mask[(column - x) % maskWidth + (row - y) % maskHeight * maskWidth] != 0) {
                        pixels[offset++] = foregroundColor;
                    } else {
                        pixels[offset++] = backgroundColor;
                    }
                    ++column;
                }
                offset += rowSkip;
                ++row;
            }
        } else {
            int offset = x + skipX + (y + skipY) * canvasWidth;
            int row = y + skipY;
            while (row < y + skipY + height) {
                int column = x + skipX;
                while (column < x + skipX + width) {
                    int maskRow = (row - y) % maskHeight;
                    int maskColumn = (column - x) % maskWidth;
                    int color = backgroundColor;
                    if (mask[maskColumn + maskRow * maskWidth] != 0) {
                        color = foregroundColor;
                    }
                    int alpha = color >>> 24;
                    int inverseAlpha = 255 - alpha;
                    int existing = pixels[offset];
                    int blended = ((color & 16711935) * alpha + (existing & 16711935) * inverseAlpha & -16711936) + ((color & 65280) * alpha + (existing & 65280) * inverseAlpha & 16711680) >> 8;
                    setPixel(pixels, offset++, blended, alpha);
                    ++column;
                }
                offset += rowSkip;
                ++row;
            }
        }
    }

    /**
     * Fills the rectangle with one opaque color, cut to the clip. The byte is the draw call's
     * check value and takes no part in the fill.
     */
    static void fillRect(int x, int y, int width, int height, int color, byte check) {
        if (x < ClipDrawing.clipLeft) {
            width -= ClipDrawing.clipLeft - x;
            x = ClipDrawing.clipLeft;
        }
        if (y < ClipDrawing.clipTop) {
            height -= ClipDrawing.clipTop - y;
            y = ClipDrawing.clipTop;
        }
        if (x + width > ClipDrawing.clipRight) {
            width = ClipDrawing.clipRight - x;
        }
        if (y + height > ClipDrawing.clipBottom) {
            height = ClipDrawing.clipBottom - y;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = ClipDrawing.pixels;
        int rowSkip = ClipDrawing.width - width;
        int offset = x + ClipDrawing.width * y;
        for (int row = -height; row < 0; row++) {
            for (int column = -width; column < 0; column++) {
                setPixel(pixels, offset++, color, 255);
            }
            offset += rowSkip;
        }
    }

    /**
     * Draws the rectangle's one-pixel border, cut to the clip like fillRect. The other
     * clipped outline is TextureProviderImpl.drawRectOutline (nk.R: colour, left, bottom, right, top,
     * its corners inclusive), but it draws into RasterBuffer.rows, which no file fills, and takes
     * clipRight and clipBottom as drawable, so this does not hand on to it.
     */
    static void drawRectOutline(int x, int y, int width, int height, int color, byte check) {
        fillRect(x, y, width, 1, color, check);
        fillRect(x, y + height - 1, width, 1, color, check);
        fillRect(x, y + 1, 1, height - 2, color, check);
        fillRect(x + width - 1, y + 1, 1, height - 2, color, check);
    }

    // The end of the frame's interface pass and the root outlines (RegionLoader.updateFrame).
    /** Ends the interface pass: the clip goes back to the whole frame for what is drawn after it. */
    static void endFrame() {
        ClipDrawing.clipLeft = 0;
        ClipDrawing.clipTop = 0;
        ClipDrawing.clipRight = ClipDrawing.width;
        ClipDrawing.clipBottom = ClipDrawing.height;
    }

    /** Outlines the rectangle in the colour at alpha/256 over what is drawn, cut to the clip. */
    static void drawSpan(int x, int y, int width, int height, int color, int alpha) {
        WidgetRenderer.fillRect(x, y, width, 1, color, alpha);
        WidgetRenderer.fillRect(x, y + height - 1, width, 1, color, alpha);
        WidgetRenderer.fillRect(x, y + 1, 1, height - 2, color, alpha);
        WidgetRenderer.fillRect(x + width - 1, y + 1, 1, height - 2, color, alpha);
    }

    // The ::zbuf chat command's z-buffering mode: a plain flag that only the command touches.
    static boolean depthMode;

    static void setMode(boolean enabled) {
        depthMode = enabled;
    }

}
