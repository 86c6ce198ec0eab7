package com.solsalor;

/**
 * The display's flags: redrawNeeded, the frame buffer is to be made (again) by the next resize
 * pass (GameWindow.updateCanvas clears it once made; set from the start, so the first pass makes
 * it); enabled, set by the start-up once the display is set up.
 */
final class DisplayFlags {
    static boolean redrawNeeded = true;
    static boolean enabled;

    private DisplayFlags() {
    }
}
