package com.solsalor;

/**
 * The second colour tag ChatMember.resetColorTag clears with ChatMember.colorTag.
 */
final class ColorTags {

    static String secondaryTag;

    private ColorTags() {
    }
}
