package com.solsalor;

/**
 * The answer of the smoothing command when it turns smoothing off.
 */
final class SmoothingText {

    /** A part of a chat message, kept hidden in the files: not in them. */
    static String disabledText;

    private SmoothingText() {
    }
}
