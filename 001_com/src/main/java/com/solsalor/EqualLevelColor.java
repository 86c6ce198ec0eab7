package com.solsalor;

/**
 * The level colour tag (SceneItemLayer.colorTag) of a target at the local player's level. No file
 * gives its colour, so it is the empty text (the row shows no colour change; null would print as
 * "null").
 */
final class EqualLevelColor {
    static String tag = "";

    private EqualLevelColor() {
    }
}
