/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

public class MenuEntryAdded
{
    private final MenuEntry menuEntry;

    public MenuEntryAdded(MenuEntry menuEntry)
    {
        this.menuEntry = menuEntry;
    }

    public MenuEntry getMenuEntry()
    {
        return menuEntry;
    }
}
