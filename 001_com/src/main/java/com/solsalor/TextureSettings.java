package com.solsalor;

/** The texture state of the GL material in use. */
final class TextureSettings {

    private TextureSettings() {
    }

    /** The steps of a texture bind the current material does itself (ModelCacheNode.getFlags: 1 bind, 2 colour combine, 4 alpha combine, 8 texture matrix). */
    static int current() {
        return ModelCacheNode.getFlags();
    }
}
