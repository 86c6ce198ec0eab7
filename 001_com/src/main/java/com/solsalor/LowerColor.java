package com.solsalor;

/**
 * The level colour tag (SceneItemLayer.colorTag) of a target 4 to 6 levels above the local player.
 * No file gives its colour, so it is the empty text (the row shows no colour change; null would
 * print as "null").
 */
final class LowerColor {
    static String tag = "";

    private LowerColor() {
    }
}
