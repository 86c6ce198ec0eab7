package com.solsalor;

/** The scene tile y of each minimap icon (see MinimapIcons). */
final class IconYTable {

    static final int[] yOffsets = new int[MinimapIcons.MAX_ICONS];

    private IconYTable() {
    }
}
