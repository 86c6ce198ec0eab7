package com.solsalor;

/**
 * One display mode of the screen, as the sign link lists them (GameWindow.loadSprites).
 */
final class SpriteInfo {

    /** The canvas's y offset in the frame (0 unless the resize pass moves it). */
    static int y;

    /** Whether the renderer switch applies the brightness setting again. */
    static boolean recreateNeeded;

    int width;
    int height;
    int bitDepth;
    int refreshRate;
}
