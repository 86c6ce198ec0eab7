/*
 * Stand-in for outside code that no package registry serves: the KitType enum of the client API, the
 * twelve equipment slots of a player's appearance. The index is the slot's place in the equipment
 * array that PlayerAppearance keeps.
 */
package net.runelite.api.kit;

public enum KitType
{
    HEAD(0),
    CAPE(1),
    AMULET(2),
    WEAPON(3),
    TORSO(4),
    SHIELD(5),
    ARMS(6),
    LEGS(7),
    HAIR(8),
    HANDS(9),
    BOOTS(10),
    JAW(11);

    private final int index;

    KitType(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }
}
