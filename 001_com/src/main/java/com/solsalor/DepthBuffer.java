package com.solsalor;

/**
 * The z-buffering toggle of the ::zbuf chat command (ChatCommandHandler): a plain flag that only
 * the command touches.
 */
final class DepthBuffer {

    static boolean enabled;

    private DepthBuffer() {
    }

    static void setEnabled(boolean enabled) {
        DepthBuffer.enabled = enabled;
    }
}
