package com.solsalor;

/**
 * The end of the memory command's answer.
 */
final class ClientMessages {

    /** A part of a chat message, kept hidden in the files: not in them. */
    static String memorySuffix;

    private ClientMessages() {
    }
}
