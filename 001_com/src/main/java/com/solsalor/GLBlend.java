package com.solsalor;

/** How the GL terrain pass blends its texture in. */
final class GLBlend {

    private GLBlend() {
    }

    /** Binds the GL texture (-1 none) and sets the colour combine mode (GlRenderer.setCombineRgb's 0 to 5). */
    static void configure(int texture, int combineMode) {
        GlRenderer.bindTexture(texture);
        GlRenderer.setCombineRgb(combineMode);
    }
}
