package com.solsalor;

/**
 * The attack-option choice of the settings: when the "Attack" entry of a player or NPC menu is a
 * left-click option, only a right-click option, or hidden. GlCalls looks the varp's value up among
 * these by {@link #getId()}; the menus read the result as Client.clickMode (players) and
 * Client.npcAttackOption (NPCs). A value matching no constant leaves the field as it was (null at
 * start: the entry stays a left-click option).
 * The files give no varp value for each choice: the ids below follow the declaration order.
 */
public enum AttackOption {
    /** Right-click only when the target's combat level is above the local player's. */
    dependsOnLevel(0),
    /** Always a right-click option. */
    alwaysRightClick(1),
    /** No "Attack" entry at all. */
    hidden(2);

    private final int id;

    AttackOption(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
