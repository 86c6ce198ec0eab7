package com.solsalor;

/** Binds a texture for a GL terrain batch. */
final class TextureLoader {

    private TextureLoader() {
    }

    /** The texture of the id is made ready and bound through the texture provider, as TileRenderer.draw binds its own. The guard plays no part. */
    static void bind(byte guard, int textureId) {
        Renderer.hw.preloadTexture(textureId, true, false, false);
    }
}
