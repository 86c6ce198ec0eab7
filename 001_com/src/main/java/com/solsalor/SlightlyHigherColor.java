package com.solsalor;

/**
 * The level colour tag (SceneItemLayer.colorTag) of a target 1 to 3 levels below the local player.
 * No file gives its colour, so it is the empty text (the row shows no colour change; null would
 * print as "null").
 */
final class SlightlyHigherColor {
    static String tag = "";

    private SlightlyHigherColor() {
    }
}
