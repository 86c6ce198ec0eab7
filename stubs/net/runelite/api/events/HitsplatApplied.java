/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

public class HitsplatApplied
{
    private Actor actor;
    private Hitsplat hitsplat;

    public Actor getActor()
    {
        return actor;
    }

    public void setActor(Actor actor)
    {
        this.actor = actor;
    }

    public Hitsplat getHitsplat()
    {
        return hitsplat;
    }

    public void setHitsplat(Hitsplat hitsplat)
    {
        this.hitsplat = hitsplat;
    }
}
