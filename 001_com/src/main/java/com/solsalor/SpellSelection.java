package com.solsalor;

/** The name of the selected spell, in its cast rows (EntityRenderer.drawNpc); no file sets it. */
final class SpellSelection {
    static String spellName;

    private SpellSelection() {
    }
}
