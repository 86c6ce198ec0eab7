package com.solsalor;

/**
 * The tag a widget text shows a skill's XP with.
 */
final class XpValueTags {

    /** A tag of a widget text's template, kept hidden in the files: not in them. */
    static String TAG_XP;

    private XpValueTags() {
    }
}
