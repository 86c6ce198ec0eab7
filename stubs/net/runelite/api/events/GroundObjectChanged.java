/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.GroundObject;
import net.runelite.api.Tile;

public class GroundObjectChanged
{
    private Tile tile;
    private GroundObject previous;
    private GroundObject groundObject;

    public Tile getTile()
    {
        return tile;
    }

    public void setTile(Tile tile)
    {
        this.tile = tile;
    }

    public GroundObject getPrevious()
    {
        return previous;
    }

    public void setPrevious(GroundObject previous)
    {
        this.previous = previous;
    }

    public GroundObject getGroundObject()
    {
        return groundObject;
    }

    public void setGroundObject(GroundObject groundObject)
    {
        this.groundObject = groundObject;
    }
}
