package com.solsalor;

/** The option text of a spell's cast row on an npc (EntityRenderer.drawNpc); no file sets it. */
final class SpellCastText {
    static String castOption;

    private SpellCastText() {
    }
}
