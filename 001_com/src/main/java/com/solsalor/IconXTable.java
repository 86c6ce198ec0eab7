package com.solsalor;

/** The scene tile x of each minimap icon (see MinimapIcons). */
final class IconXTable {

    static final int[] xOffsets = new int[MinimapIcons.MAX_ICONS];

    private IconXTable() {
    }
}
