package com.solsalor;

/** The detail settings of the software renderer (GameWindow.updateCanvas). */
final class DetailSettings {

    private DetailSettings() {
    }

    /** The software renderer draws no projectiles and spot animations, as the low detail chat command. */
    static void applyLowDetail() {
        ProjectileImpl.enabled = false;
    }
}
