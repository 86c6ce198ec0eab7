package com.solsalor;

/**
 * The text of the chat command that replaces the canvas.
 */
final class LogCommands {

    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_LOG;

    private LogCommands() {
    }
}
