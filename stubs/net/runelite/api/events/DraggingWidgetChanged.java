/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

public class DraggingWidgetChanged
{
    private boolean draggingWidget;

    public boolean isDraggingWidget()
    {
        return draggingWidget;
    }

    public void setDraggingWidget(boolean draggingWidget)
    {
        this.draggingWidget = draggingWidget;
    }
}
