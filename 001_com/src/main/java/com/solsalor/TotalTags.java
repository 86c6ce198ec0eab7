package com.solsalor;

/**
 * The tag a widget text shows a total with.
 */
final class TotalTags {

    /** A tag of a widget text's template, kept hidden in the files: not in them. */
    static String TAG_TOTAL;

    private TotalTags() {
    }
}
