package com.solsalor;

/**
 * Reads the number a setting chat command carries after its name (the drag distance and timer,
 * the volumes).
 */
final class ClientDrag {

    private ClientDrag() {
    }

    /** The whole number in the text, spaces around it ignored; text that is no number throws. */
    static int parse(String text) {
        return Integer.parseInt(text.trim());
    }
}
