/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

public class WidgetClosed
{
    private final int groupId;
    private final int modalIndex;
    private final int mode;
    private final boolean unload;

    public WidgetClosed(int groupId, int modalIndex, int mode, boolean unload)
    {
        this.groupId = groupId;
        this.modalIndex = modalIndex;
        this.mode = mode;
        this.unload = unload;
    }

    public int getGroupId()
    {
        return groupId;
    }

    public int getModalIndex()
    {
        return modalIndex;
    }

    public int getMode()
    {
        return mode;
    }

    public boolean isUnload()
    {
        return unload;
    }
}
