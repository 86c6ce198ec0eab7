package com.solsalor;

/**
 * The colour tag SceneItemLayer.formatLevelText puts before a combat level that is 7 to 9 below the local player's (4 to 6 below takes the literal <col=80ff00>).
 * No file gives its colour, and a tag shows no text of its own: it is the empty text, so the level
 * keeps the menu row's colour.
 */
final class MuchHigherColor {
    static String tag = "";
}
