package com.solsalor;

/**
 * Texts of the player menu (PlayerMenuBuilder.addPlayerOptions): suffix, the "+" between a player's
 * combat level and what its maximum adds; selectedName, the name of the selected spell before the
 * target in a spell's entry on a player or an npc (EntityRenderer.drawNpc; no file sets it).
 */
final class MenuText {
    static String suffix = "+";
    static String selectedName;
}
