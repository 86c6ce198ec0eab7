package com.solsalor;

/**
 * Shared texts of the config decoders. "null" is the name a definition keeps when its data names
 * none (and an item's fallback name and examine text); "Hidden" is the option text that a decoder
 * stores as an empty slot (the NPC decoder compares with the same text written out).
 */
final class Strings {
    static String nullString = "null";
    static String defaultName = nullString;
    static String hiddenAction = "Hidden";
    static String placeholder = hiddenAction;
    // The default options of an item: ground slot 2 and inventory slot 4 (the texts the item
    // overrides write out as well).
    static String takeAction = "Take";
    static String dropAction = "Drop";
    // The colour tag before a player's name in its menu entries, and in place of its level's colour
    // when the level range forbids an attack (PlayerMenuBuilder.addPlayerOptions): no file gives the
    // colour, and a tag shows no text, so it is the empty text.
    static String prefix = "";

    private Strings() {
    }
}
