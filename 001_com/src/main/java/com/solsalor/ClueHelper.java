package com.solsalor;

/**
 * The clue chat command's toggle (ChatCommandHandler, Debug.TAG_CLUE): a plain flag that only the
 * command touches.
 */
final class ClueHelper {

    static boolean enabled;

    private ClueHelper() {
    }

    static void toggleClue() {
        enabled = !enabled;
    }
}
