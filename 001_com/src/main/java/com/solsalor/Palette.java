package com.solsalor;

/**
 * The 256-entry colour palette: PaletteBuilder.buildPalette blends it from the four base colours,
 * and PaletteTexture makes a one-pixel GL texture of an entry.
 */
final class Palette {

    static int[] colors;

    private Palette() {
    }
}
