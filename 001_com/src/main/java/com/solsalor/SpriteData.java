package com.solsalor;

/**
 * The sprite group last decoded from the sprite archive (TileCache.decodeSprites fills it, the sprite
 * builders read it and Client.clearSpriteData drops it): the group's frame size, and per sprite its
 * offsets, height, palette indices and alpha. The sprites' widths are GroundItem.tileBuffer.
 */
final class SpriteData {

    private SpriteData() {
    }

    /** Sprites in the group. */
    static int count;
    /** The group's frame size, which every sprite's offsets are measured in. */
    static int maxWidth;
    static int maxHeight;
    static int[] xOffsets;
    static int[] yOffsets;
    static int[] heights;
    /** Palette indices of each sprite's pixels, row by row. */
    static byte[][] indices;
    /** Alpha of each sprite's pixels; used where hasAlpha is set. */
    static byte[][] alphas;
    static boolean[] hasAlpha;
    /** The group's colours; entry 0 is transparent. */
    static int[] palette;
}
