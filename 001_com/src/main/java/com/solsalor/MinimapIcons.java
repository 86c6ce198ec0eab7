package com.solsalor;

/**
 * The map icons of the minimap (Minimap.buildScene finds them on the scene's floor decorations): the
 * object of icon i is WallObjectImpl.objectIds[i], its scene tile IconXTable.xOffsets[i] /
 * IconYTable.yOffsets[i]; MinimapRenderer draws them.
 */
final class MinimapIcons {

    /** Room for one icon a tile of the 104 x 104 scene the build walks. */
    static final int MAX_ICONS = 104 * 104;

    /** How many icons the last build found. */
    static int pendingFlagC;

    private MinimapIcons() {
    }
}
