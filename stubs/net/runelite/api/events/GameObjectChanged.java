/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.GameObject;
import net.runelite.api.Tile;

public class GameObjectChanged
{
    private Tile tile;
    private GameObject previous;
    private GameObject gameObject;

    public Tile getTile()
    {
        return tile;
    }

    public void setTile(Tile tile)
    {
        this.tile = tile;
    }

    public GameObject getPrevious()
    {
        return previous;
    }

    public void setPrevious(GameObject previous)
    {
        this.previous = previous;
    }

    public GameObject getGameObject()
    {
        return gameObject;
    }

    public void setGameObject(GameObject gameObject)
    {
        this.gameObject = gameObject;
    }
}
