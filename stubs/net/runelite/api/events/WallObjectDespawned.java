/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import lombok.Data;

import net.runelite.api.Tile;
import net.runelite.api.WallObject;

@Data
public class WallObjectDespawned
{
    private Tile tile;
    private WallObject wallObject;
}
