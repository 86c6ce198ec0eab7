package com.solsalor;

/**
 * The flat GL terrain pass's drawing state: the terrain is drawn unlit (its colours carry the light),
 * and lighting is back as the render mode has it after the pass. The GL renderer is fixed-function,
 * so there is no program to bind.
 */
final class GLShader {

    private GLShader() {
    }

    static void bind() {
        GlRenderer.setLightingEnabled(false);
    }

    static void unbind() {
        GlRenderer.setLightingEnabled(Client.renderMode);
    }
}
