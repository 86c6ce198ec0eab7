/*
 * Stand-in for the menu entry interface of the outside client API (not served by any registry):
 * the methods that the project's menu entry classes implement. The project holds two generations
 * of entry: the newer ones (com.solsalor.MenuEntryImpl, HoverEntry) have submenus and a world view
 * id, the older ones (MiniMenuOption) a parent entry. What only one generation implements has a
 * default here: no submenu, no parent, world view -1, and the item id set as the identifier.
 */
package net.runelite.api;

import java.util.function.Consumer;

import net.runelite.api.widgets.Widget;

public interface MenuEntry
{
	String getOption();

	MenuEntry setOption(String option);

	String getTarget();

	MenuEntry setTarget(String target);

	int getIdentifier();

	MenuEntry setIdentifier(int identifier);

	MenuAction getType();

	MenuEntry setType(MenuAction type);

	int getParam0();

	MenuEntry setParam0(int param0);

	int getParam1();

	MenuEntry setParam1(int param1);

	boolean isForceLeftClick();

	MenuEntry setForceLeftClick(boolean forceLeftClick);

	boolean isDeprioritized();

	MenuEntry setDeprioritized(boolean deprioritized);

	MenuEntry onClick(Consumer<MenuEntry> consumer);

	boolean isItemOp();

	int getItemOp();

	int getItemId();

	default MenuEntry setItemId(int itemId)
	{
		return setIdentifier(itemId);
	}

	Widget getWidget();

	int getOpcode();

	void setOpcode(int opcode);

	NPC getNpc();

	Player getPlayer();

	Actor getActor();

	default int getWorldViewId()
	{
		return -1;
	}

	default MenuEntry setWorldViewId(int worldViewId)
	{
		return this;
	}

	default Menu getSubMenu()
	{
		return null;
	}

	default Menu createSubMenu()
	{
		throw new UnsupportedOperationException("this menu entry has no submenu");
	}

	default void deleteSubMenu()
	{
	}

	default MenuEntry setParent(MenuEntry parent)
	{
		return this;
	}

	default MenuEntry getParent()
	{
		return null;
	}
}
