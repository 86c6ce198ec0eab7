/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import lombok.Data;

import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;

@Data
public class ProjectileMoved
{
    private Projectile projectile;
    private LocalPoint position;
    private int z;
}
