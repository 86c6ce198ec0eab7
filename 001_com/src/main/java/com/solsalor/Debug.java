package com.solsalor;

/**
 * The text of the clue chat command.
 */
final class Debug {

    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_CLUE;

    private Debug() {
    }
}
