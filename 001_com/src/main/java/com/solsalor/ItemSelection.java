package com.solsalor;

/**
 * count: while it is above 0 and a spell is selected (AbstractRenderer.bufferDirty), MenuFilter
 * refuses menu entries of action 60. No file sets it yet, so it stays 0.
 */
final class ItemSelection {

    static int count;
    /** The slot of the item selected for use (EntityRenderer.drawNpc's Use row); no file sets it. */
    static int selectedSlot;

    private ItemSelection() {
    }
}
