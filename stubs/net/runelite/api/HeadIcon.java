/*
 * Stand-in for outside code that no package registry serves: the overhead prayer icons, in the order of their sprite indices. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public enum HeadIcon
{
    MELEE,
    RANGED,
    MAGIC,
    RETRIBUTION,
    SMITE,
    REDEMPTION
}
