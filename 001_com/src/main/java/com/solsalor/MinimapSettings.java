package com.solsalor;

/**
 * The minimap's hidden flag, as MinimapSprites.drawSprite reads it: both of its branches draw the icon at
 * the same place, and nothing in any file sets it.
 */
final class MinimapSettings {

    static boolean hidden;

    private MinimapSettings() {
    }
}
