package com.solsalor;

/**
 * The minimap image shown: set again from the drawn minimap (FilterPanel.minimapWidget) when the
 * minimap zoom setting changes (ItemMenuBuilder), as a GL sprite while the minimap zoom draws
 * through GL, else as a copy of the pixels. Minimap.buildScene sets it when it draws the minimap;
 * MinimapRenderer draws it.
 */
public final class MinimapOverlay {

    public static AbstractSprite sprite;

    private MinimapOverlay() {
    }
}
