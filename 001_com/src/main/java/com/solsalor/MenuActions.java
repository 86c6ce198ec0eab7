package com.solsalor;

/**
 * The npc option that the attack-option setting places (EntityRenderer.drawNpc: hidden or a
 * right-click option, as for Attack): "Attack".
 */
final class MenuActions {
    static String combatAction = "Attack";

    private MenuActions() {
    }
}
