package com.solsalor;

import java.awt.Toolkit;

/** Puts a frame drawn straight onto the canvas on the screen (GameWindow.renderHelper). */
final class FramePresenter {

    /** The frame the new buffer drew is pushed out before the client waits on the GL library check. */
    void flushFrame() {
        Toolkit.getDefaultToolkit().sync();
    }
}
