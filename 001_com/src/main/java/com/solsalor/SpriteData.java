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

    /**
     * Builds the group's first sprite for the canvas in use, as LdSprite.loadSprites builds each
     * sprite of a group (a GL sprite while the GL renderer is on; a sprite with alpha keeps it), and
     * drops the group data. The guard is not used. ScriptValue.createSprite (the build
     * of sprite 0) makes a software sprite whatever the renderer, and LdSprite.loadSprites (re.B)
     * builds every sprite of the group, so neither stands in for this one.
     */
    static AbstractSprite createSprite(int guard) {
        int width = GroundItem.tileBuffer[0];
        int[] pixels = new int[width * heights[0]];
        boolean alpha = hasAlpha != null && hasAlpha[0];
        for (int p = 0; p < pixels.length; p++) {
            pixels[p] = palette[indices[0][p] & 0xff];
            if (alpha) {
                pixels[p] |= alphas[0][p] << 24;
            }
        }
        AbstractSprite sprite;
        if (GlRenderer.enabled) {
            sprite = alpha ? new GlSprite(maxWidth, maxHeight, xOffsets[0], yOffsets[0], width, heights[0], pixels, true)
                    : new GlSprite(maxWidth, maxHeight, xOffsets[0], yOffsets[0], width, heights[0], pixels);
        } else {
            sprite = alpha ? new RotatedSprite(maxWidth, maxHeight, xOffsets[0], yOffsets[0], width, heights[0], pixels, false)
                    : new PixelSprite(maxWidth, maxHeight, xOffsets[0], yOffsets[0], width, heights[0], pixels);
        }
        Client.clearSpriteData();
        return sprite;
    }
}
