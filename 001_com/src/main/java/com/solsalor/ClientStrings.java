package com.solsalor;

/**
 * The start of the memory command's answer.
 */
final class ClientStrings {

    /** A part of a chat message, kept hidden in the files: not in them. */
    static String memoryPrefix;

    private ClientStrings() {
    }
}
