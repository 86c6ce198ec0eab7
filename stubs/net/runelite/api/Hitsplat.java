/*
 * Stand-in for outside code that no package registry serves: a hit splat shown over an actor. It
 * declares only the members that this project's code calls. It carries no table of hit-splat
 * types: every non-negative type is known, none is a max-hit variant and none can be tinted.
 */
package net.runelite.api;

public class Hitsplat
{
    private final int hitsplatType;
    private final int amount;
    private final int disappearsOnGameCycle;
    private int osrsHitsplatIndex;

    public Hitsplat(int hitsplatType, int amount, int disappearsOnGameCycle)
    {
        this.hitsplatType = hitsplatType;
        this.amount = amount;
        this.disappearsOnGameCycle = disappearsOnGameCycle;
    }

    /** The hit-splat type for a type id sent by the server; -1 for an unknown id. */
    public static int fromInteger(int type)
    {
        return type >= 0 ? type : -1;
    }

    public static boolean canBeTinted(int type)
    {
        return false;
    }

    public int getHitsplatTypeSolsalor()
    {
        return hitsplatType;
    }

    public boolean isMaxHitsplat()
    {
        return false;
    }

    public int getNormalHitVersion()
    {
        return hitsplatType;
    }

    public void setOsrsHitsplatIndex(int osrsHitsplatIndex)
    {
        this.osrsHitsplatIndex = osrsHitsplatIndex;
    }
}
