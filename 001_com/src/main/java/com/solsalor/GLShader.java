package com.solsalor;

/**
 * The flat GL terrain pass's drawing state: the terrain is drawn unlit (its colours carry the light);
 * after the pass lighting is back as the render mode has it and the colour combine mode the pass set
 * (GLBlend.configure) is plain modulation again, as the models and sprites drawn next expect. The GL
 * renderer is fixed-function, so there is no program to bind.
 */
final class GLShader {

    private GLShader() {
    }

    static void bind() {
        GlRenderer.setLightingEnabled(false);
    }

    static void unbind() {
        GlRenderer.setLightingEnabled(Client.renderMode);
        GlRenderer.setCombineRgb(0);
    }
}
