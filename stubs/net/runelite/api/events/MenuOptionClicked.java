/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import lombok.Data;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

@Data
public class MenuOptionClicked
{
    private final MenuEntry menuEntry;
    private int actionParam;
    private int param1;
    private String menuOption;
    private String menuTarget;
    private int id;
    private int widgetId;
    private MenuAction menuAction;
    private boolean consumed;
}
