/*
 * Holds shared static state for minimap sprites and draws one sprite at an offset from a minimap
 * origin, shrinking the offset by the zoom and rotating it by the current angle; reset drops the
 * cached heights and loader.
 */
package com.solsalor;

final class MinimapSprites {

    static int slot;

    static int[][][] heights;

    static LoaderThread loader;

    static int frames = 0;

    static boolean ready = false;

    static int pending = 0;

    /**
     * Draws the sprite at the given offset, scaled by the zoom and rotated by
     * the current angle, if the offset lies within range.
     */
    static void drawSprite(Widget2 widget,
            AbstractSprite sprite, int x, int y, int originY, int originX) {
        // Dividing by the zoom pulls offsets inward, so zoom 2.0 turns x = 60 into 30.
        double d = FilterPanel.getZoomScale();
        if (d != 1.0) {
            y = (int)((double)y / d);
            x = (int)((double)x / d);
        }
        if (null != sprite) {
            int distanceSq = y * y + x * x;
            // Masking keeps the angle within 0 to 2047, a valid index into both trig tables.
            int angle = 0x7ff & (MinimapState.yaw + LocType.loadCount);
            // Squared distance avoids a square root; 5400 allows a radius of about 73.5.
            if (distanceSq <= 5400) {
                int sin = Renderer.sinTable[angle] * 256
                        / ((MinimapView.scale + 256));
                int cos = 256 * Renderer.cosTable[angle] / ((256 + MinimapView.scale));
                // Shifting right by 16 drops the fixed-point fraction, leaving whole pixels.
                int rotatedX = sin * x + cos * y >> 16;
                int rotatedY = cos * x - sin * y >> 16;
                if (!MinimapSettings.hidden) {
                    // Subtracting half the width and height centres the sprite, and rotatedY is
                    // negated because screen y grows downward.
                    sprite.drawAt(-(sprite.width / 2) + (94 + originX) + rotatedX + 4, -rotatedY + (83 + (originY - (sprite.height / 2)) - 4));
                } else {
                    sprite.drawAt(-(sprite.width / 2) + (94 + originX) + rotatedX + 4, -rotatedY + (83 + (originY - (sprite.height / 2)) - 4));
                }
            }
        }
    }

    /**
     * Clears the cached heights and the loader.
     */
    public static void reset(boolean full) {
        try {
            heights = null;
            loader = null;

            if (full) {
                reset(false);
            }
        } catch (RuntimeException runtimeexception) {
            // The argument is recorded in the message before the error is rethrown.
            throw ErrorReporter.wrap(runtimeexception, "em.A(" + full + ")");
        }
    }
}
