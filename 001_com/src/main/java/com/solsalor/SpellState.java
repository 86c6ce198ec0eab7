package com.solsalor;

/** The option text of the selected spell's entry on a player or an npc (PlayerMenuBuilder.addPlayerOptions, EntityRenderer.drawNpc); no file sets it. */
final class SpellState {
    static String optionName;
}
