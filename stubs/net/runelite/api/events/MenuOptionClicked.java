/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

public class MenuOptionClicked
{
    private final MenuEntry menuEntry;
    /**
     * Option, target, params, id, widget and action are separate fields left 0 or null until their
     * setters run; RuneLite's event reads them from the menu entry instead.
     */
    private int actionParam;
    private int param1;
    private String menuOption;
    private String menuTarget;
    private int id;
    private int widgetId;
    private MenuAction menuAction;
    private boolean consumed;

    public MenuOptionClicked(MenuEntry menuEntry)
    {
        this.menuEntry = menuEntry;
    }

    public MenuEntry getMenuEntry()
    {
        return menuEntry;
    }

    public int getActionParam()
    {
        return actionParam;
    }

    public void setActionParam(int actionParam)
    {
        this.actionParam = actionParam;
    }

    public int getParam1()
    {
        return param1;
    }

    public void setParam1(int param1)
    {
        this.param1 = param1;
    }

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

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getWidgetId()
    {
        return widgetId;
    }

    public void setWidgetId(int widgetId)
    {
        this.widgetId = widgetId;
    }

    public MenuAction getMenuAction()
    {
        return menuAction;
    }

    public void setMenuAction(MenuAction menuAction)
    {
        this.menuAction = menuAction;
    }

    public boolean isConsumed()
    {
        return consumed;
    }

    public void setConsumed(boolean consumed)
    {
        this.consumed = consumed;
    }
}
