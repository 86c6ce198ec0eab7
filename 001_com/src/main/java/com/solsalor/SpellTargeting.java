package com.solsalor;

/**
 * The target flags of the selected spell (bit 2: it may be cast on an npc, EntityRenderer.drawNpc;
 * bit 8: on a player, PlayerMenuBuilder.addPlayerOptions);
 * no file sets them.
 */
final class SpellTargeting {
    static int targetFlags;

    private SpellTargeting() {
    }
}
