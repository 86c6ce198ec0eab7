/*
 * Stand-in for the menu interface of the outside client API (not served by any registry): the
 * methods that the project's menu classes implement.
 */
package net.runelite.api;

public interface Menu
{
	MenuEntry createMenuEntry(int index);

	MenuEntry[] getMenuEntries();

	void setMenuEntries(MenuEntry[] entries);

	void removeMenuEntry(MenuEntry entry);

	int getMenuX();

	int getMenuY();

	int getMenuWidth();

	int getMenuHeight();
}
