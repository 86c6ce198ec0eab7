package com.solsalor;

/**
 * The tag that marks a widget text as holding skill XP tags (ChatCommandHandler.expandXpTags).
 */
final class byteGreenDisplayName {

    /** A tag of a widget text's template, kept hidden in the files: not in them. */
    static String TAG_START;

    private byteGreenDisplayName() {
    }
}
