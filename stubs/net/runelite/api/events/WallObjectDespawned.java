/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.Tile;
import net.runelite.api.WallObject;

public class WallObjectDespawned
{
    private Tile tile;
    private WallObject wallObject;

    public Tile getTile()
    {
        return tile;
    }

    public void setTile(Tile tile)
    {
        this.tile = tile;
    }

    public WallObject getWallObject()
    {
        return wallObject;
    }

    public void setWallObject(WallObject wallObject)
    {
        this.wallObject = wallObject;
    }
}
