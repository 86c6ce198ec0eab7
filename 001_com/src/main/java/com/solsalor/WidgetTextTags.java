package com.solsalor;

/**
 * A tag of a widget text (the fifth XP value).
 */
final class WidgetTextTags {

    /** A tag of a widget text's template, kept hidden in the files: not in them. */
    static String TAG_A;

    private WidgetTextTags() {
    }
}
