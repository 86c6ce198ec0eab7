/*
 * Stand-in for outside code that no package registry serves: the skills, in the order of the
 * project's own hiscore rows (the client stores and compares their ordinals). It holds only the
 * members that this project's code calls or implements.
 */
package net.runelite.api;

public enum Skill
{
    ATTACK,
    DEFENCE,
    STRENGTH,
    HITPOINTS,
    RANGED,
    PRAYER,
    MAGIC,
    COOKING,
    WOODCUTTING,
    FLETCHING,
    FISHING,
    FIREMAKING,
    CRAFTING,
    SMITHING,
    MINING,
    HERBLORE,
    AGILITY,
    THIEVING,
    SLAYER,
    FARMING,
    RUNECRAFT,
    HUNTER,
    CONSTRUCTION,
    SAILING
}
