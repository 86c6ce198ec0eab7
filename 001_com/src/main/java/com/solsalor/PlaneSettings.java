package com.solsalor;

/**
 * Whether the plane debug display is on (toggled by a chat command).
 */
final class PlaneSettings {

    static boolean planeEnabled;

    private PlaneSettings() {
    }
}
