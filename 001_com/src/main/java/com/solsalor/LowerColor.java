package com.solsalor;

/**
 * The colour tag SceneItemLayer.formatLevelText puts before a combat level that is 4 to 6 above the local player's.
 * No file gives its colour, and a tag shows no text of its own: it is the empty text, so the level
 * keeps the menu row's colour.
 */
final class LowerColor {
    static String tag = "";
}
