package com.solsalor;

/** The GL state a pass of its own starts from. */
final class GLState {

    private GLState() {
    }

    /** No material pass, no texture bound, plain modulated colour and alpha (the flat GL terrain pass starts so). */
    static void reset() {
        ModelCacheNode.setSlot(0, 0);
        GlRenderer.bindTexture(-1);
        GlRenderer.setCombineRgb(0);
        GlRenderer.setCombineAlpha(0);
    }
}
