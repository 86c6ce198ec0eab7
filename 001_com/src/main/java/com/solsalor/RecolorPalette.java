package com.solsalor;

/**
 * The 256-entry palette of replacement colours that the NPC, object and item definitions index
 * with a byte of their own (NPC opcode 42's colour transform types, an object's and an item's
 * palette indices) in place of their listed replacements. The palette's data is in no file and
 * nothing loads it, so it stays null (not loaded); the item models skip a palette recolour then.
 */
final class RecolorPalette {
    static short[] colors;

    private RecolorPalette() {
    }
}
