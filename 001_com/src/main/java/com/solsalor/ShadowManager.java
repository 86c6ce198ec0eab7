package com.solsalor;

/**
 * The ground shadow map of the HD scene: the objects' shadows (AlphaImage, the alpha mask an object
 * definition hands back with its model) are stamped into it where the objects stand, and taken out
 * again when an object's shadow is redrawn or dropped (SceneObject). The map is one count byte a
 * pixel (how many shadows cover it, 0 none), 16 pixels a tile (local units / 8) over the 13 x 13
 * chunks of the scene, with a one-pixel border around it, as MapTileTexture.updateTexture reads
 * such a mask: 128 pixels a chunk, chunk (x, y) from pixel (x * 128 + 1, y * 128 + 1).
 *
 * <p>A shadow of width w and height h (alpha.length / w) is centred on the object's local
 * position. The height offset (the object's plane above the ground) does not move it: the map
 * covers the ground only.
 */
final class ShadowManager {

    static final int SIZE = 13 * 128 + 2;

    /** The counts, SIZE x SIZE, row by row from the scene's south-west corner. */
    static final AlphaImage map = new AlphaImage();

    static {
        map.width = SIZE;
        map.alpha = new byte[SIZE * SIZE];
    }

    private ShadowManager() {
    }

    /** Whether the shadow lies wholly inside the map at the local position (x, y). */
    static boolean check(AlphaImage shadow, int x, int height, int y) {
        if (shadow == null || shadow.alpha == null || shadow.width <= 0) {
            return false;
        }
        int rows = shadow.alpha.length / shadow.width;
        int left = left(shadow, x);
        int bottom = bottom(shadow, rows, y);
        return left >= 1 && bottom >= 1 && left + shadow.width <= SIZE - 1 && bottom + rows <= SIZE - 1;
    }

    /** Stamps the shadow in at (x, y): every pixel it covers counts one more shadow. */
    static void apply(AlphaImage shadow, int x, int height, int y) {
        stamp(shadow, x, y, 1);
    }

    /** Takes the shadow stamped at (x, y) out again. */
    static void release(AlphaImage shadow, int x, int height, int y) {
        stamp(shadow, x, y, -1);
    }

    private static void stamp(AlphaImage shadow, int x, int y, int change) {
        if (!check(shadow, x, 0, y)) {
            return;
        }
        int rows = shadow.alpha.length / shadow.width;
        int left = left(shadow, x);
        int bottom = bottom(shadow, rows, y);
        for (int row = 0; row < rows; row++) {
            int source = row * shadow.width;
            int target = (bottom + row) * SIZE + left;
            for (int column = 0; column < shadow.width; column++) {
                if (shadow.alpha[source + column] != 0) {
                    int count = (map.alpha[target + column] & 255) + change;
                    map.alpha[target + column] = (byte) Math.max(0, Math.min(255, count));
                }
            }
        }
    }

    private static int left(AlphaImage shadow, int x) {
        return 1 + (x >> 3) - shadow.width / 2;
    }

    private static int bottom(AlphaImage shadow, int rows, int y) {
        return 1 + (y >> 3) - rows / 2;
    }
}
