package com.solsalor;

/** The ")" that closes a player's level or an npc's in its menu label (PlayerMenuBuilder.addPlayerOptions, EntityRenderer.drawNpc). */
final class MenuLabels {
    static String levelLabel = ")";
}
