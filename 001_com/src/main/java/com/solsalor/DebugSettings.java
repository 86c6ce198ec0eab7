package com.solsalor;

/**
 * Debug display switches: displayMode 3 outlines the interface root rectangles each frame (red: drawn
 * again before, magenta: this frame; RegionLoader.updateFrame); showInfo shows DebugRenderer's text.
 * Nothing sets them.
 */
final class DebugSettings {

    static int displayMode;
    static boolean showInfo;

    private DebugSettings() {
    }
}
