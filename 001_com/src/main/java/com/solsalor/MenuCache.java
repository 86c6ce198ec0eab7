package com.solsalor;

/**
 * Images of the parts of the frame under the open menu; InterfaceManager.refreshMenu drops them in menu
 * state 1. No file keeps such images (the menu is drawn straight over the frame by MenuRenderer), so they
 * stay null.
 */
final class MenuCache {
    static AbstractPixelBuffer topBuffer;
    static AbstractPixelBuffer bottomBuffer;

    private MenuCache() {
    }
}
