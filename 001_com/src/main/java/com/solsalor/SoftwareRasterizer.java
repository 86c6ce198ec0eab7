package com.solsalor;

/**
 * The software triangle fills Renderer dispatches to when no hardware context draws. Colours are
 * packed 16-bit HSL (6 bits hue, 3 bits saturation, 7 bits lightness), turned into RGB through the
 * palette Renderer.lightTable; triangles are filled into ClipDrawing.pixels within its clip (left
 * and top inclusive, right and bottom exclusive).
 */
final class SoftwareRasterizer {

    /**
     * Builds the palette entries of the hue/saturation groups start to end - 1 (128 lightnesses
     * each) at Renderer.brightness: each channel becomes channel^brightness, so a brightness below
     * 1 lightens, as the texture level curve does.
     */
    static void refreshTextures(int start, int end) {
        for (int hsl = start * 128; hsl < end * 128; hsl++) {
            // The centre of each hue step; saturation 0 stays grey.
            double hue = (hsl >> 10 & 63) / 64.0 + 1.0 / 128.0;
            double saturation = (hsl >> 7 & 7) / 8.0;
            double lightness = (hsl & 127) / 128.0;
            double high = lightness < 0.5 ? lightness * (1.0 + saturation) : lightness + saturation - lightness * saturation;
            double low = 2.0 * lightness - high;
            int red = channel(low, high, hue + 1.0 / 3.0);
            int green = channel(low, high, hue);
            int blue = channel(low, high, hue - 1.0 / 3.0);
            Renderer.lightTable[hsl] = red << 16 | green << 8 | blue;
        }
    }

    // One RGB channel of the HSL colour, the hue shifted by a third for red and blue.
    private static int channel(double low, double high, double hue) {
        if (hue < 0.0) {
            hue += 1.0;
        } else if (hue > 1.0) {
            hue -= 1.0;
        }
        double value;
        if (hue * 6.0 < 1.0) {
            value = low + (high - low) * 6.0 * hue;
        } else if (hue * 2.0 < 1.0) {
            value = high;
        } else if (hue * 3.0 < 2.0) {
            value = low + (high - low) * (2.0 / 3.0 - hue) * 6.0;
        } else {
            value = low;
        }
        return Math.min(255, (int) (Math.pow(value, Renderer.brightness) * 256.0));
    }

    /**
     * The HSL colour moved towards the given hue, saturation and lightness (-1: kept) by
     * amount / 128 (amount read as an unsigned byte).
     */
    static int computeTint(int hsl, int hue, int saturation, int lightness, int amount) {
        int h = hsl >> 10 & 63;
        int s = hsl >> 7 & 7;
        int l = hsl & 127;
        amount &= 255;
        if (hue != -1) {
            h += (hue - h) * amount >> 7;
        }
        if (saturation != -1) {
            s += (saturation - s) * amount >> 7;
        }
        if (lightness != -1) {
            l += (lightness - l) * amount >> 7;
        }
        return (h & 63) << 10 | (s & 7) << 7 | l & 127;
    }

    /** Fills the triangle in one HSL colour. */
    static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int hsl) {
        drawGradientTriangle(x1, y1, x2, y2, x3, y3, hsl, hsl, hsl);
    }

    /**
     * Fills the triangle with the three corners' colours blended across it (gouraud shading).
     * Either winding is drawn; a triangle without area draws nothing.
     */
    static void drawGradientTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int hsl1, int hsl2, int hsl3) {
        long area = (long) (x2 - x1) * (y3 - y1) - (long) (y2 - y1) * (x3 - x1);
        if (area == 0) {
            return;
        }
        int rgb1 = Renderer.lightTable[hsl1];
        int rgb2 = Renderer.lightTable[hsl2];
        int rgb3 = Renderer.lightTable[hsl3];
        int left = Math.max(ClipDrawing.clipLeft, Math.min(x1, Math.min(x2, x3)));
        int right = Math.min(ClipDrawing.clipRight - 1, Math.max(x1, Math.max(x2, x3)));
        int top = Math.max(ClipDrawing.clipTop, Math.min(y1, Math.min(y2, y3)));
        int bottom = Math.min(ClipDrawing.clipBottom - 1, Math.max(y1, Math.max(y2, y3)));
        int[] pixels = ClipDrawing.pixels;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                // Each weight is the doubled area of the part triangle opposite its corner; the
                // three add up to area and share its sign inside the triangle.
                long w1 = (long) (x3 - x2) * (y - y2) - (long) (y3 - y2) * (x - x2);
                long w2 = (long) (x1 - x3) * (y - y3) - (long) (y1 - y3) * (x - x3);
                long w3 = area - w1 - w2;
                if (area > 0 ? w1 < 0 || w2 < 0 || w3 < 0 : w1 > 0 || w2 > 0 || w3 > 0) {
                    continue;
                }
                int red = (int) ((w1 * (rgb1 >> 16 & 255) + w2 * (rgb2 >> 16 & 255) + w3 * (rgb3 >> 16 & 255)) / area);
                int green = (int) ((w1 * (rgb1 >> 8 & 255) + w2 * (rgb2 >> 8 & 255) + w3 * (rgb3 >> 8 & 255)) / area);
                int blue = (int) ((w1 * (rgb1 & 255) + w2 * (rgb2 & 255) + w3 * (rgb3 & 255)) / area);
                pixels[x + y * ClipDrawing.width] = red << 16 | green << 8 | blue;
            }
        }
    }

    /**
     * A textured triangle: the corners (x, y), their HSL shades, the texture-space points (unused
     * here) and the texture id. It is drawn in the texture's average colour at the corners'
     * shades, as RenderModel draws textured faces; grey without a texture provider.
     */
    static void drawTexturedPolygonAlt(int x1, int y1, int x2, int y2, int x3, int y3, int hsl1, int hsl2, int hsl3,
                                       int px, int py, int pz, int mx, int my, int mz, int nx, int ny, int nz, int textureId) {
        int average = Renderer.hw != null ? Renderer.hw.getAverageColor(textureId, true) : 0;
        drawGradientTriangle(x1, y1, x2, y2, x3, y3, RenderModel.shade(average, hsl1), RenderModel.shade(average, hsl2), RenderModel.shade(average, hsl3));
    }
}
