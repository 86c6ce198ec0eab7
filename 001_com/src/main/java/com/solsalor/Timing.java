package com.solsalor;

/** The detail level that goes with the renderer in use (GameWindow.updateCanvas). */
final class Timing {

    private Timing() {
    }

    /** The OpenGL renderer took over: full detail, projectiles and spot animations drawn (the ::command pair's "high" side). */
    static void highDetail() {
        Client.lowMemory = false;
        ProjectileImpl.enabled = true;
    }

    /** Back to the software renderer: low detail (DetailSettings.applyLowDetail turns the effects off). */
    static void lowDetail() {
        Client.lowMemory = true;
    }
}
