package com.solsalor;

/**
 * selectedIndex: the entry of NodeRegistry.nodes that is selected, -1 for none (the game state
 * reset puts it back to -1; IntValueNodeStatics.execute releases the entry when it is the one
 * named). Nothing in any file selects one. Others add their members.
 */
final class SelectionState {
    static int selectedIndex = -1;
    /**
     * 1 while an item is selected for use (EntityRenderer.drawNpc offers only Use on an npc then); no
     * file sets it.
     */
    static int itemSelected;

    private SelectionState() {
    }
}
