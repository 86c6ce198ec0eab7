package com.solsalor;

/**
 * Parameters shared by the texture operations. depth scales the slope the lighting operation
 * (ProjectileRenderer) takes from neighbouring samples, in 4.12 fixed point: 4096 keeps it as it is.
 */
final class TextureParams {

    static int depth = 4096;

    private TextureParams() {
    }
}
