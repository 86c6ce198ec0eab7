/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.DecorativeObject;
import net.runelite.api.Tile;

public class DecorativeObjectSpawned
{
    private Tile tile;
    private DecorativeObject decorativeObject;

    public Tile getTile()
    {
        return tile;
    }

    public void setTile(Tile tile)
    {
        this.tile = tile;
    }

    public DecorativeObject getDecorativeObject()
    {
        return decorativeObject;
    }

    public void setDecorativeObject(DecorativeObject decorativeObject)
    {
        this.decorativeObject = decorativeObject;
    }
}
