package com.solsalor;

/** The option text of the selected spell's entry on a player (PlayerMenuBuilder.addPlayerOptions); no file sets it. */
final class SpellState {
    static String optionName;
}
