package com.solsalor;

/**
 * The colour tag SceneItemLayer.formatLevelText puts before a combat level that is 10 or more above the local player's (formatLevelText's delta, the local player's level less the other's, below -9).
 * No file gives its colour, and a tag shows no text of its own: it is the empty text, so the level
 * keeps the menu row's colour.
 */
final class FarLowerColor {
    static String tag = "";
}
