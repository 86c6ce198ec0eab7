/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.Tile;
import net.runelite.api.TileItem;

public class ItemDespawned
{
    private final Tile tile;
    private final TileItem item;

    public ItemDespawned(Tile tile, TileItem item)
    {
        this.tile = tile;
        this.item = item;
    }

    public Tile getTile()
    {
        return tile;
    }

    public TileItem getItem()
    {
        return item;
    }
}
