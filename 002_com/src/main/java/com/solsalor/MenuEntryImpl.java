/*
 * Holds the fields of one client menu entry and exposes them through the MenuEntry interface, with
 * each setter returning this so calls can be chained. The opcode fixes the MenuAction type, and
 * that type decides how the packed value is read as an identifier and how the item, widget, NPC
 * and player accessors read the params. clickEntry sends Client.clickedMenuEntry to
 * MenuHandler.menuAction and then clears it. setParent keeps a child count on the parent
 * MiniMenuOption and reopens the context menu if it is showing.
 */
package com.solsalor;

import java.util.function.Consumer;

import net.runelite.api.Actor;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;

import org.jetbrains.annotations.Nullable;

public class MenuEntryImpl implements MenuEntry
{
	/**
	 * Set by onClick. It is declared with the raw Consumer type, so the generic type is not kept
	 * on the field.
	 */
	public Consumer consumer;
	boolean forceLeftClick;
	int index;
	int param1;
	String option;
	int opcode;
	String target;
	/**
	 * Holds the identifier. For object menu types it sits in the upper 32 bits, and setIdentifier
	 * keeps the lower half.
	 */
	long packed;
	/**
	 * Parent entry returned by getParent. setParent keeps this entry counted in its childCount.
	 */
	private MiniMenuOption miniMenuOption;

	/**
	 * Client.clickedMenuEntry must be set before each call, or reading its fields throws. The
	 * entry is passed both as separate fields and as itself.
	 */
	static void clickEntry(int x, int y) {
		MenuEntryImpl menuEntry = Client.clickedMenuEntry;
		MenuHandler.menuAction(menuEntry.index, menuEntry.param1, menuEntry.opcode, menuEntry.packed, menuEntry.target, menuEntry.option, x, y, false, menuEntry);
		Client.clickedMenuEntry = null;
	}

	@Override
	public String getOption() {
		return this.option;
	}

	@Override
	public MenuEntry setOption(final String option) {
		this.option = option;
		return this;
	}

	@Override
	public String getTarget() {
		return this.target;
	}

	@Override
	public MenuEntry setTarget(final String target) {
		this.target = target;
		return this;
	}

	@Override
	public int getIdentifier() {
		// object entries keep the identifier in the upper 32 bits
		if (MiniMenuOption.OBJECT_MENU_TYPES.contains(this.getType())) {
			// The mask drops the sign bit. For example, packed (7L << 32) | 3 gives 7 here, while
			// a non-object type reads the low half and gives 3.
			return (int) (this.packed >>> 32) & Integer.MAX_VALUE;
		}
		return (int) this.packed;
	}

	@Override
	public MenuEntry setIdentifier(final int identifier) {
		// object entries keep the identifier in the upper 32 bits, so only that half is replaced
		if (MiniMenuOption.OBJECT_MENU_TYPES.contains(this.getType())) {
			// Because getType reads opcode, set the type before the identifier. Otherwise the
			// wrong half is written. Example: packed 0x1_00000009 with identifier 4 becomes
			// 0x4_00000009.
			this.packed = (this.packed & 0xFFFFFFFFL) | ((long) identifier << 32);
			return this;
		}
		// Replaces the whole value, sign-extended for negative identifiers, so anything in the
		// upper half is lost.
		this.packed = (long) identifier;
		return this;
	}

	@Override
	public MenuAction getType() {
		// The raw opcode is passed as it is, including any 2000 offset from setDeprioritized.
		return MenuAction.of(this.opcode);
	}

	@Override
	public MenuEntry setType(final MenuAction action) {
		this.opcode = action.getId();
		return this;
	}

	@Override
	public int getParam0() {
		return this.index;
	}

	@Override
	public MenuEntry setParam0(final int index) {
		this.index = index;
		return this;
	}

	@Override
	public int getParam1() {
		return this.param1;
	}

	@Override
	public MenuEntry setParam1(final int param1) {
		this.param1 = param1;
		return this;
	}

	@Override
	public boolean isForceLeftClick() {
		return this.forceLeftClick;
	}

	@Override
	public MenuEntry setForceLeftClick(final boolean forceLeftClick) {
		this.forceLeftClick = forceLeftClick;
		return this;
	}

	// opcodes offset by 2000 mark deprioritized entries
	@Override
	public boolean isDeprioritized() {
		return this.opcode >= 2000;
	}

	@Override
	public MenuEntry setDeprioritized(final boolean deprioritized) {
		if (deprioritized) {
			if (this.opcode < 2000) {
				// The guard makes repeated calls idempotent: opcode 57 becomes 2057 once, never
				// 4057.
				this.opcode += 2000;
			}
		} else if (this.opcode >= 2000) {
			this.opcode -= 2000;
		}
		return this;
	}

	@Override
	public MenuEntry onClick(final Consumer<MenuEntry> consumer) {
		this.consumer = consumer;
		return this;
	}

	@Override
	public MenuEntry setParent(final MenuEntry entry) {

		// Releases the old parent's count, floored at zero, before counting against the new one.
		// The entry must be a MiniMenuOption or null (which detaches); anything else fails the cast.
		if (this.miniMenuOption != null) {
			this.miniMenuOption.childCount = Math.max(0, this.miniMenuOption.childCount - 1);
		}
		// A null entry leaves no parent, so no count is added below.
		this.miniMenuOption = (MiniMenuOption) entry;
		if (this.miniMenuOption != null) {
			++this.miniMenuOption.childCount;
		}

		// When the menu is already showing, it is opened again at the current mouse position after
		// the parent change.
		if (MenuState.menuOpen) {
			ContextMenu.open(Client.mouseX, Client.mouseY);
		}
		return this;
	}

	@Override
	@Nullable
	public MenuEntry getParent() {
		return this.miniMenuOption;
	}

	@Override
	public boolean isItemOp() {
		// EXAMINE_ITEM counts as an item op here. CC_OP entries qualify only on the widget below,
		// and only with identifiers 1 to 4, 6 or 7, so 5 is excluded.
		final boolean bl = this.getType() == MenuAction.ITEM_FIRST_OPTION || this.getType() == MenuAction.ITEM_SECOND_OPTION || this.getType() == MenuAction.ITEM_THIRD_OPTION || this.getType() == MenuAction.ITEM_FOURTH_OPTION || this.getType() == MenuAction.ITEM_FIFTH_OPTION || this.getType() == MenuAction.ITEM_USE || this.getType() == MenuAction.EXAMINE_ITEM;
		if (!bl) {
			final MenuAction type = this.getType();
			if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY) {
				final int identifier = this.getIdentifier();
				final int param1 = this.getParam1();
				// packed widget id 149:0
				if (param1 == 9764864) {
					switch (identifier) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 6:
						case 7: {
							return true;
						}
						default: {
							return false;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int getItemOp() {
		final boolean bl = this.getType() == MenuAction.ITEM_FIRST_OPTION || this.getType() == MenuAction.ITEM_SECOND_OPTION || this.getType() == MenuAction.ITEM_THIRD_OPTION || this.getType() == MenuAction.ITEM_FOURTH_OPTION || this.getType() == MenuAction.ITEM_FIFTH_OPTION || this.getType() == MenuAction.ITEM_USE;
		// EXAMINE_ITEM has no branch here, so it falls through to -1 even though isItemOp returns
		// true for it.
		if (this.getType() == MenuAction.ITEM_USE) {
			return -1;
		}
		if (this.getType() == MenuAction.ITEM_FIRST_OPTION) {
			return 1;
		}
		if (this.getType() == MenuAction.ITEM_SECOND_OPTION) {
			return 2;
		}
		if (this.getType() == MenuAction.ITEM_THIRD_OPTION) {
			return 3;
		}
		if (this.getType() == MenuAction.ITEM_FOURTH_OPTION) {
			return 4;
		}
		if (this.getType() == MenuAction.ITEM_FIFTH_OPTION) {
			return 5;
		}

		final MenuAction type = this.getType();
		if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY) {
			final int identifier = this.getIdentifier();
			final int param0 = this.getParam0();
			final int param1 = this.getParam1();
			if (param1 == 9764864) {
				switch (identifier) {
					// Identifier 1 resolves to the item's shift-click action. For example, index 2
					// returns op 3. A missing widget, a param0 of -1, no item, or a negative index
					// gives -1.
					case 1: {
						final Widget widget = Client.getInstance().getWidgetSolsalor(param1);
						if (widget != null && param0 != -1) {
							final Widget child = widget.getChild(param0);
							if (child != null && child.getItemId() > -1) {
								final int shiftClickActionIndex = Client.getInstance().getItemComposition(child.getItemId()).getShiftClickActionIndex();
								if (shiftClickActionIndex >= 0) {
									return shiftClickActionIndex + 1;
								}
							}
							break;
						}
						break;
					}
					// Identifiers 2, 3, 4, 6 and 7 map to ops 1 to 5, skipping 5, matching the set
					// accepted by isItemOp.
					case 2: {
						return 1;
					}
					case 3: {
						return 2;
					}
					case 4: {
						return 3;
					}
					case 6: {
						return 4;
					}
					case 7: {
						return 5;
					}
					default:
						break;
				}
			}
		}
		return -1;
	}

	@Override
	public int getItemId() {
		return this.getIdentifier();
	}

	@Override
	@Nullable
	public Widget getWidget() {
		final int param1 = this.getParam1();
		final int param0 = this.getParam0();
		final Widget widget = Client.lookupWidget(this.getParam1());

		if (widget == null) {
			return null;
		}
		// A child at param0 is preferred. The container itself is returned only when param0 is -1
		// or has no child.
		if (param0 != -1) {
			final Widget child = widget.getChild(param0);
			if (child != null) {
				return child;
			}
		}
		// item ids in the container are stored offset by one
		if (param1 == 9764864 && param0 >= 0 && ((Widget2) widget).itemIds != null && ((Widget2) widget).itemIds.length > param0) {
			// Casting to Widget2 happens only after the widget id and param0 checks pass. Example:
			// a stored 996 sets item id 995 on the returned widget, which changes that widget as a
			// side effect.
			widget.setItemId(((Widget2) widget).itemIds[param0] - 1);
		}
		return widget;
	}

	@Override
	public int getOpcode() {
		return this.opcode;
	}

	@Override
	public void setOpcode(final int opcode) {
		this.opcode = opcode;
	}

	@Override
	@Nullable
	public NPC getNpc() {
		Npc npc = null;
		final MenuAction type = this.getType();
		if (type == MenuAction.NPC_FIRST_OPTION || type == MenuAction.NPC_SECOND_OPTION || type == MenuAction.NPC_THIRD_OPTION || type == MenuAction.NPC_FOURTH_OPTION || type == MenuAction.NPC_FIFTH_OPTION || type == MenuAction.WIDGET_TARGET_ON_NPC || type == MenuAction.EXAMINE_NPC) {
			final int identifier = this.getIdentifier();
			// The bounds check guards against out-of-range identifiers, but the slot itself may be
			// empty, giving null.
			if (identifier >= 0 && identifier < NpcList.npcs.length) {
				npc = NpcList.npcs[identifier];
			}
		}
		return npc;
	}

	@Override
	@Nullable
	public net.runelite.api.Player getPlayer() {
		Player player = null;
		final MenuAction type = this.getType();
		if (type == MenuAction.PLAYER_FIRST_OPTION || type == MenuAction.PLAYER_SECOND_OPTION || type == MenuAction.PLAYER_THIRD_OPTION || type == MenuAction.PLAYER_FOURTH_OPTION || type == MenuAction.PLAYER_FIFTH_OPTION || type == MenuAction.PLAYER_SIXTH_OPTION || type == MenuAction.PLAYER_SEVENTH_OPTION || type == MenuAction.PLAYER_EIGHTH_OPTION || type == MenuAction.WIDGET_TARGET_ON_PLAYER || type == MenuAction.RUNELITE_PLAYER) {
			final int identifier = this.getIdentifier();
			// Same slot lookup as getNpc, against Client.players. RUNELITE_PLAYER entries are
			// included.
			if (identifier >= 0 && identifier < Client.players.length) {
				player = Client.players[identifier];
			}
		}
		return player;
	}

	@Override
	@Nullable
	public Actor getActor() {
		// The NPC and player type lists share no action, so at most one of the two lookups can
		// return an actor.
		final NPC npc = this.getNpc();
		if (npc != null) {
			return npc;
		}
		return this.getPlayer();
	}
}
