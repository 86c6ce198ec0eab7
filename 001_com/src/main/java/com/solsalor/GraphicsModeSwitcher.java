package com.solsalor;

/** The switch between the software and the OpenGL renderer. */
final class GraphicsModeSwitcher {

    private GraphicsModeSwitcher() {
    }

    /**
     * The OpenGL library could not be loaded while HD was asked for (GameWindow.updateCanvas): the
     * failure is logged with the graphics mode the client falls back to; the caller then turns HD
     * off. retry and guard play no part.
     */
    static void hardwareCheckFail(int fallbackMode, boolean retry, int guard) {
        System.err.println("OpenGL hardware check failed; graphics mode " + fallbackMode + " is used");
    }
}
