package com.solsalor;

/** The cursor of a spell's entry on a player (PlayerMenuBuilder.addPlayerOptions); no file sets it. */
final class SpellCursors {
    static int targetCursor;
}
