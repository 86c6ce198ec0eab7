package com.solsalor;

/**
 * The minimap image shown: set again from the drawn minimap (FilterPanel.minimapWidget) when the
 * minimap zoom setting changes (ItemMenuBuilder), as a GL sprite while the minimap zoom draws
 * through GL, else as a copy of the pixels. Minimap keeps the same image as MinimapView.image.
 */
public final class MinimapOverlay {

    public static AbstractSprite sprite;

    private MinimapOverlay() {
    }
}
