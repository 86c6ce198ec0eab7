package com.solsalor;

/**
 * Shared texts of the config decoders. "null" is the name a definition keeps when its data names
 * none; "Hidden" is the option text that a decoder stores as an empty slot (the NPC decoder
 * compares with the same text written out).
 */
final class Strings {
    static String nullString = "null";
    static String defaultName = nullString;
    static String hiddenAction = "Hidden";
    static String placeholder = hiddenAction;

    private Strings() {
    }
}
