package com.solsalor;

/** Renderer options as plain flags; nothing sets them yet (others add their own). */
final class RenderOptions {
    /** Textures of 128 pixels also under the software renderer (64 otherwise; GameWindow.updateCanvas). */
    static boolean highQualityTextures;
    /** The GL terrain pass binds the tile's special texture (MouseWheel.drawTiles). */
    static boolean bindSpecialTextures;

    private RenderOptions() {
    }
}
