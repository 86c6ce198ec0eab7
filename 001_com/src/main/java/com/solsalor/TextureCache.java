package com.solsalor;

/**
 * The texture cache of the scene: emptied with the model and animation caches when the GL scene is
 * rebuilt (SceneRenderer.rebuildScene).
 */
final class TextureCache {

    static final AdvancedMemoryCache cache = new AdvancedMemoryCache(64);

    /** The texture the GL terrain pass bound last, -1 for none (the pass resets it before binding). */
    static int current = -1;

    private TextureCache() {
    }
}
