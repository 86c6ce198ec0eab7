package com.solsalor;

/**
 * The tag a widget text shows a skill's next-level XP with.
 */
final class XpFormatTags {

    /** A tag of a widget text's template, kept hidden in the files: not in them. */
    static String TAG_XP_FORMAT;

    private XpFormatTags() {
    }
}
