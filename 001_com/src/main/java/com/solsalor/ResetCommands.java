package com.solsalor;

/**
 * The text of the chat command that sets FrameState.resetState.
 */
final class ResetCommands {

    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_RESET;

    private ResetCommands() {
    }
}
