/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

public class WidgetMenuOptionClicked
{
    private String menuOption;
    private String menuTarget;
    private int widget;

    public String getMenuOption()
    {
        return menuOption;
    }

    public void setMenuOption(String menuOption)
    {
        this.menuOption = menuOption;
    }

    public String getMenuTarget()
    {
        return menuTarget;
    }

    public void setMenuTarget(String menuTarget)
    {
        this.menuTarget = menuTarget;
    }

    public int getWidget()
    {
        return widget;
    }

    public void setWidget(int widget)
    {
        this.widget = widget;
    }
}
