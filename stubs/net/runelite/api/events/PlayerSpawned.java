/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerSpawned
{
    private final Player player;

    public PlayerSpawned(Player player)
    {
        this.player = player;
    }

    public Player getPlayer()
    {
        return player;
    }
}
