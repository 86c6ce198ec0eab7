/*
 * A menu entry behind the MenuEntry interface, holding an action opcode, target, option, two
 * params and a long identifier; most setters store a field and return the entry so calls chain.
 * The opcode decides how other reads work: getIdentifier unpacks it for game-object actions,
 * getNpc and getPlayer only look up actors for matching action types, and the item-op methods map
 * ITEM_* actions or inventory CC_OP entries to option numbers. restorePreviousEntry replays the
 * entry held in MenuManager.previousHoverEntry through ActionExecutor and then clears it.
 */
package com.solsalor;

import java.util.function.Consumer;

import net.runelite.api.Actor;
import net.runelite.api.ItemComposition;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HoverEntry implements MenuEntry {
	String target;

	String option;

	/**
	 * A long so game-object entries can carry a packed value; for other types only the int value
	 * set through setIdentifier is used.
	 */
	long identifier;

	/**
	 * The MenuAction id; a value of 2000 or more marks the entry deprioritized, with the action id
	 * plus 2000.
	 */
	int opcode;

	/**
	 * Read as the widget id in getWidget and compared with the inventory widget id in isItemOp and
	 * getItemOp.
	 */
	int param1;

	/**
	 * Exposed as param0; getWidget and getItemOp use it as the child index inside the widget.
	 */
	int index;

	boolean forceLeftClickFlag;

	/**
	 * Set by onClick.
	 */
	public Consumer consumer;

	/**
	 * Made by createSubMenu and dropped by deleteSubMenu.
	 */
	PopupMenu subMenu;
	
	/**
	 * Requires MenuManager.previousHoverEntry to be set; its action runs at the given point and it is then
	 * cleared, so calling this twice in a row fails on null.
	 */
	static void restorePreviousEntry(int viewportX, int viewportY)
	{
		HoverEntry e = MenuManager.previousHoverEntry;
		// The replayed action always runs in the top-level world view, using the saved entry's own
		// fields.
		ActionExecutor.invoke(e.index, e.param1, e.opcode, e.identifier, e.target, e.option, viewportX, viewportY, false, e, Client.topLevelWorldView);
		MenuManager.previousHoverEntry = null;
	}

	@Override
	public String getOption()
	{
		return option;
	}

	@Override
	public MenuEntry setOption(String option)
	{
		this.option = option;
		return this;
	}

	@Override
	public String getTarget()
	{
		return target;
	}

	@Override
	public MenuEntry setTarget(String target)
	{
		this.target = target;
		return this;
	}

	@Override
	public int getIdentifier()
	{
		// These actions store a packed identifier that has to be decoded
		if (MenuEntryImpl.gameObjectOptions.contains(getType()))
		{
			return ObjectHash.idFromHash(identifier);
		}
		else
		{
			return (int) identifier;
		}
	}

	@Override
	public MenuEntry setIdentifier(int identifier)
	{
		// A game-object entry keeps its packed lower half and takes the id in the upper half,
		// where the decoder reads it.
		if (MenuEntryImpl.gameObjectOptions.contains(getType()))
		{
			// Example: a packed 0x0000000A_12345678 given id 7 becomes 0x00000007_12345678.
			this.identifier = (this.identifier & 0xFFFFFFFFL) | ((long) identifier << 32);
			return this;
		}
		// Other types store the int sign-extended, so getIdentifier's int cast gives the same
		// value back.
		this.identifier = identifier;
		return this;
	}

	@Override
	public MenuAction getType()
	{
		return MenuAction.of(this.opcode);
	}

	@Override
	public MenuEntry setType(MenuAction type) {
		opcode = type.getId();
		return this;
	}

	@Override
	public int getParam0()
	{
		return index;
	}

	@Override
	public MenuEntry setParam0(int index)
	{
		this.index = index;
		return this;
	}

	@Override
	public int getParam1()
	{
		return param1;
	}

	@Override
	public MenuEntry setParam1(int param1)
	{
		this.param1 = param1;
		return this;
	}

	@Override
	public boolean isForceLeftClick() {
		return forceLeftClickFlag;
	}

	@Override
	public MenuEntry setForceLeftClick(boolean enabled) {
		this.forceLeftClickFlag = enabled;
		return this;
	}

	@Override
	public int getWorldViewId() {
		// No per-entry view is stored, so this always reports the top-level view and
		// setWorldViewId returns null instead of the entry.
		return Client.topLevelWorldView.id;
	}

	@Override
	public MenuEntry setWorldViewId(int worldViewId) {
		return null;
	}

	@Override
	public boolean isDeprioritized() {
		// Example: opcode 2003 reads as deprioritized, and setDeprioritized(false) turns it back
		// to 3.
		return opcode >= 2000;
	}

	@Override
	public MenuEntry setDeprioritized(boolean deprioritize) {
		if (deprioritize) {
			// The guard keeps the offset from being added twice, so a second call leaves 2003 at
			// 2003.
			if (opcode < 2000) {
				opcode += 2000;
			}
		}
		else if (opcode >= 2000) {
			opcode -= 2000;
		}
		return this;
	}

	@Override
	public MenuEntry onClick(Consumer<MenuEntry> firedMethod) {

		this.consumer = firedMethod;
		return this;
	}

	@Override
	public boolean isItemOp()
	{
		if (getType() == MenuAction.ITEM_FIRST_OPTION || getType() == MenuAction.ITEM_SECOND_OPTION || getType() == MenuAction.ITEM_THIRD_OPTION || getType() == MenuAction.ITEM_FOURTH_OPTION || getType() == MenuAction.ITEM_FIFTH_OPTION || getType() == MenuAction.ITEM_USE || getType() == MenuAction.EXAMINE_ITEM)
		{
			return true;
		}
		MenuAction menuAction = getType();
		// For CC_OP entries on the inventory widget, the identifier is the op number: ops 1 to 4,
		// 6 and 7 count as item ops, and 5 does not.
		if ((menuAction == MenuAction.CC_OP || menuAction == MenuAction.CC_OP_LOW_PRIORITY))
		{
			int widgetId = getIdentifier();
			int chidId = getParam1();
			if (chidId == WidgetInfo.INVENTORY.getId())
			{
				switch (widgetId)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
						return true;
				}
			}
		}
		return false;
	}

	@Override
	public int getItemOp()
	{
		boolean isItemOption = getType() == MenuAction.ITEM_FIRST_OPTION || getType() == MenuAction.ITEM_SECOND_OPTION || getType() == MenuAction.ITEM_THIRD_OPTION || getType() == MenuAction.ITEM_FOURTH_OPTION || getType() == MenuAction.ITEM_FIFTH_OPTION || getType() == MenuAction.ITEM_USE;
		// ITEM_USE has no numbered option, so it gives -1.
		if (getType() == MenuAction.ITEM_USE)
		{
			return -1;
		}
		if (getType() == MenuAction.ITEM_FIRST_OPTION)
		{
			return 1;
		}
		if (getType() == MenuAction.ITEM_SECOND_OPTION)
		{
			return 2;
		}
		if (getType() == MenuAction.ITEM_THIRD_OPTION)
		{
			return 3;
		}
		if (getType() == MenuAction.ITEM_FOURTH_OPTION)
		{
			return 4;
		}
		if (getType() == MenuAction.ITEM_FIFTH_OPTION)
		{
			return 5;
		}
		MenuAction menuAction = getType();
		if ((menuAction == MenuAction.CC_OP || menuAction == MenuAction.CC_OP_LOW_PRIORITY))
		{
			int widgetId = getIdentifier();
			int chidId =getParam0();
			int groupId = getParam1();

			if (groupId == WidgetInfo.INVENTORY.getId())
			{
				switch (widgetId)
				{
					// Op 1 gives the item's shift-click action index plus one, so index 0 becomes
					// option 1; a missing child, an item id below 0 or a negative index falls
					// through to -1.
					case 1:
						Widget container = Client.getInstance().getWidgetSolsalor(groupId);
						if (container != null && chidId != -1)
						{
							Widget inventoryItem = container.getChild(chidId);
							if (inventoryItem != null && inventoryItem.getItemId() > -1)
							{
								ItemComposition itemComposition = Client.getInstance().getItemComposition(inventoryItem.getItemId());
								int id1 = itemComposition.getShiftClickActionIndex();
								if (id1 < 0) {
									break;
								}
								return id1 + 1;
							}
						}
						break;
					// Ops 2 to 4 become options 1 to 3 and ops 6 and 7 become 4 and 5; op 5
					// matches no case and gives -1.
					case 2:
						return 1;
					case 3:
						return 2;
					case 4:
						return 3;
					case 6:
						return 4;
					case 7:
						return 5;
				}
			}
		}
		return -1;
	}

	@Override
	public int getItemId()
	{
		return getIdentifier();
	}

	@Override
	public MenuEntry setItemId(int itemId)
	{
		setIdentifier(itemId);
		return this;
	}

	@Override
	@Nullable
	public Widget getWidget()
	{
		int groupId = getParam1();
		int childId = getParam0();
		Widget container = Client.lookupWidget(getParam1());
		if (container == null)
		{
			return null;
		}
		// A child found at param0 wins; otherwise the container itself is returned.
		if (childId != -1)
		{
			Widget widget = container.getChild(childId);
			if (widget != null)
			{
				return widget;
			}
		}
		// For an inventory slot the container is given the slot's stored item id less one, so a
		// stored 996 sets 995, before the container is returned.
		if (groupId == WidgetInfo.INVENTORY.getId() && childId >= 0 && ((Widget2)container).childItemIds != null && ((Widget2)container).childItemIds.length > childId)
		{
			container.setItemId(((Widget2)container).childItemIds[childId] - 1);
		}
		return container;
	}

	@Override
	public int getOpcode() {
		return opcode;
	}

	@Override
	public void setOpcode(int opcode) {
		this.opcode =opcode;
	}
	
	@Override
	@Nullable
	public NPC getNpc() {
		NPC actor = null;
		MenuAction type = getType();
		if (type != MenuAction.NPC_FIRST_OPTION &&
				type != MenuAction.NPC_SECOND_OPTION &&
				type != MenuAction.NPC_THIRD_OPTION &&
				type != MenuAction.NPC_FOURTH_OPTION &&
				type != MenuAction.NPC_FIFTH_OPTION &&
				type != MenuAction.WIDGET_TARGET_ON_NPC &&
				type != MenuAction.EXAMINE_NPC)
		{
			return actor;
		}

		int id = getIdentifier();
		// Ids outside 0 to MAX_NPCS minus one give null without any lookup.
		if (id >= 0 && id < WorldView.MAX_NPCS)
		{
			actor = (NPC) Client.topLevelWorldView.npcs.get(id);
		}

		return actor;
	}

	@Override
	@Nullable
	public net.runelite.api.Player getPlayer() {
		net.runelite.api.Player actor = null;
		MenuAction type = getType();
		if (type != MenuAction.PLAYER_FIRST_OPTION &&
				type != MenuAction.PLAYER_SECOND_OPTION &&
				type != MenuAction.PLAYER_THIRD_OPTION &&
				type != MenuAction.PLAYER_FOURTH_OPTION &&
				type != MenuAction.PLAYER_FIFTH_OPTION &&
				type != MenuAction.PLAYER_SIXTH_OPTION &&
				type != MenuAction.PLAYER_SEVENTH_OPTION &&
				type != MenuAction.PLAYER_EIGHTH_OPTION &&
				type != MenuAction.WIDGET_TARGET_ON_PLAYER &&
				type != MenuAction.RUNELITE_PLAYER) {
			return actor;
		}

		int id = getIdentifier();
		// Same bounds rule as getNpc, with MAX_PLAYERS as the limit.
		if (id >= 0 && id < WorldView.MAX_PLAYERS)
		{
			actor = (net.runelite.api.Player) Client.topLevelWorldView.players.get(id);
		}

		return actor;
	}

	@Override
	@Nullable
	public Actor getActor() {
		// The NPC and player action sets do not overlap, so at most one of the two lookups can
		// find an actor.
		NPC npc = getNpc();
		if (npc != null)
		{
			return npc;
		}
		return getPlayer();
	}

	@Override
	@Nullable
	public Menu getSubMenu() {
		return subMenu;
	}

	@Override
	@NotNull
	public Menu createSubMenu() {
		subMenu = new PopupMenu(this);
		// An open menu is laid out again at Client.menuX and Client.menuY once the submenu exists.
		if (MenuManager.menuOpen) {
			MenuLayout.layoutMenu(Client.menuX, Client.menuY);
		}
		return subMenu;
	}

	@Override
	public void deleteSubMenu() {
		subMenu = null;
	}
}
