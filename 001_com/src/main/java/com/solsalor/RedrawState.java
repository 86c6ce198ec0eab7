package com.solsalor;

/** Redraws of the whole frame that the canvas layout asks for. */
final class RedrawState {

    private RedrawState() {
    }

    /**
     * The canvas kept its size and place (GameWindow.updateCanvas with keepLayout): the frame is only
     * drawn again in full on the next cycle.
     */
    static void flush() {
        Client.needsRedraw = true;
    }
}
