/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.WorldView;

public class LoadRegion
{
    private final int regionY;
    private final int regionX;
    private final WorldView worldView;

    public LoadRegion(int regionY, int regionX, WorldView worldView)
    {
        this.regionY = regionY;
        this.regionX = regionX;
        this.worldView = worldView;
    }

    public int getRegionY()
    {
        return regionY;
    }

    public int getRegionX()
    {
        return regionX;
    }

    public WorldView getWorldView()
    {
        return worldView;
    }
}
