/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

public class MenuShouldLeftClick
{
    private boolean forceRightClick;

    public boolean isForceRightClick()
    {
        return forceRightClick;
    }

    public void setForceRightClick(boolean forceRightClick)
    {
        this.forceRightClick = forceRightClick;
    }
}
