package com.solsalor;

/** The combine state of a texture bind, as PaletteTexture.releaseResources sets it. */
final class ShaderUniforms {

    private ShaderUniforms() {
    }

    /** The colour and alpha combine modes the material (flags, TextureSettings.current) does not set itself go back to plain modulation. */
    static void set(int flags) {
        if ((flags & 2) == 0) {
            GlRenderer.setCombineRgb(0);
        }
        if ((flags & 4) == 0) {
            GlRenderer.setCombineAlpha(0);
        }
    }
}
