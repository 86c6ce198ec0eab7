package com.solsalor;

/** The text that closes an npc's combat level in its menu rows (EntityRenderer.drawNpc): ")". */
final class TagStrings {
    static String closeTag = ")";

    private TagStrings() {
    }
}
