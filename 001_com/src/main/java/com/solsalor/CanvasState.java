package com.solsalor;

/**
 * Whether the game canvas is to be replaced (a frame-size chat command asks for it).
 */
final class CanvasState {

    static boolean canvasReplaceRequested;

    private CanvasState() {
    }
}
