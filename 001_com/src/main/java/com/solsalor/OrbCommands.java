package com.solsalor;

/**
 * The texts of the orb and animation smoothing chat commands.
 */
final class OrbCommands {

    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_ORB_SMOOTH;
    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_ORBS;

    private OrbCommands() {
    }
}
