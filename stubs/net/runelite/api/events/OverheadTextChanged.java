/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.Actor;

public class OverheadTextChanged
{
    private final Actor actor;
    private final String overheadText;

    public OverheadTextChanged(Actor actor, String overheadText)
    {
        this.actor = actor;
        this.overheadText = overheadText;
    }

    public Actor getActor()
    {
        return actor;
    }

    public String getOverheadText()
    {
        return overheadText;
    }
}
