/*
 * Menu entry that stores its option text, target, opcode, packed identifier, two params, click
 * consumer and parent, and serves them through the MenuEntry interface. It converts to and from
 * MenuEntryOld. An opcode of 2000 or more marks the entry as deprioritized, and getType strips
 * that offset before resolving the MenuAction. For game-object types, the identifier sits in the
 * upper 32 bits of packed. The typed lookups (NPC, player, widget, item op) read the type and then
 * the identifier or params against Client state. setParent keeps the parent's child count in step
 * and lays the menu out again while it is open.
 */
package com.solsalor;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Actor;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.MenuEntryOld;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;

import org.jetbrains.annotations.Nullable;

public class MiniMenuOption extends Node2 implements MenuEntry {
    /**
     * Decides whether get/setIdentifier use the upper half of packed or the whole value.
     */
    public static final List<MenuAction> OBJECT_MENU_TYPES = ImmutableList.of(
            MenuAction.GAME_OBJECT_FIRST_OPTION,
            MenuAction.GAME_OBJECT_SECOND_OPTION,
            MenuAction.GAME_OBJECT_THIRD_OPTION,
            MenuAction.GAME_OBJECT_FOURTH_OPTION,
            MenuAction.GAME_OBJECT_FIFTH_OPTION
    );

    /**
     * Raw Consumer, set by onClick or copied from a MenuEntryOld and handed back by getConsumer.
     */
    public Consumer consumer;
    /**
     * Opcode; getType subtracts 2000 from values at or above it, and isDeprioritized tests that
     * threshold.
     */
    public int id;
    public String base;
    public String option;
    /**
     * 64-bit identifier; for object types, get/setIdentifier touch only the upper 32 bits and keep
     * the lower half.
     */
    public long packed;
    public int param0;
    public int param1;
    /**
     * The flag read and written by isForceLeftClick/setForceLeftClick.
     */
    public boolean leftClickForced;
    @Nullable
    private MiniMenuOption parent;
    public int childCount = 0;
    public boolean flagged;
    /**
     * The flag copied to and from MenuEntryOld; the interface accessors use leftClickForced
     * instead.
     */
    public boolean forceLeftClick;

    /**
     * The forceLeftClick argument goes to leftClickForced while the forceLeftClick field starts
     * false; consumer and parent start null.
     */
    public MiniMenuOption(String option, String base, int id, long identifier, int param0, int param1, boolean forceLeftClick) {
        super();
        this.option = option;
        this.base = base;
        this.id = id;
        this.packed = identifier;
        this.param0 = param0;
        this.param1 = param1;
        this.leftClickForced = forceLeftClick;
        this.forceLeftClick = false;
    }

    /**
     * The parent is assigned directly rather than through setParent, so no child count is
     * incremented, and a parent that is not a MiniMenuOption throws ClassCastException.
     */
    public MiniMenuOption(MenuEntryOld menuEntry) {
        this.option = menuEntry.getOption();
        this.base = menuEntry.getTarget();
        this.id = menuEntry.getOpcode();
        this.packed = menuEntry.getIdentifier();
        this.param0 = menuEntry.getParam0();
        this.param1 = menuEntry.getParam1();
        this.forceLeftClick = menuEntry.isForceLeftClick();
        this.consumer = menuEntry.getConsumer();
        this.parent = (MiniMenuOption) menuEntry.getParent();
    }


    /**
     * Builds a fresh MenuEntryOld from the same fields the constructor above reads, so the two
     * round-trip.
     */
    public MenuEntryOld toMenuEntryOld() {
        MenuEntryOld e = new MenuEntryOld();
        e.setOption(this.option);
        e.setTarget(this.base);
        e.setIdentifier(this.packed);
        e.setOpcode(this.id);
        e.setParam0(this.param0);
        e.setParam1(this.param1);
        e.setForceLeftClick(this.forceLeftClick);
        e.setConsumer(this.consumer);
        e.setParent(this.parent);
        return e;
    }


    @Override
    public String getOption() {
        return option;
    }

    @Override
    public MenuEntry setOption(String s) {
        option = s;
        return this;
    }

    @Override
    public String getTarget() {
        return base;
    }

    @Override
    public MenuEntry setTarget(String s) {
        base = s;
        return this;
    }

    @Override
    public int getIdentifier() {
        // object entries keep their id in the upper half of the packed value
        if (OBJECT_MENU_TYPES.contains(this.getType())) {
            // The cast binds to the shifted value, then the mask clears the sign bit; packed
            // 0x00000005_00000003 gives 5.
            return (int) (packed >>> 32) & 0x7fffffff;
        }
        // Non-object types keep only the low 32 bits.
        return (int) packed;
    }

    @Override
    public MenuEntry setIdentifier(int i) {
        // object entries keep their id in the upper half, so only that half is replaced
        if (OBJECT_MENU_TYPES.contains(this.getType())) {
            // Example: packed 0x00000007_0000000A with i = 5 becomes 0x00000005_0000000A; a
            // negative i's sign extension is shifted out, so the low half survives.
            this.packed = (this.packed & 0xFFFFFFFFL) | ((long) i << 32);
            return this;
        }
        // The int is sign-extended, so a negative identifier fills the upper half with ones.
        this.packed = i;
        return this;
    }

    @Override
    public MenuAction getType() {
        // Example: id 2009 resolves as MenuAction.of(9).
        if (id >= 2000) {
            return MenuAction.of(id - 2000);
        }
        return MenuAction.of(id);
    }

    @Override
    public MenuEntry setType(MenuAction menuAction) {
        // Stores the plain id, which drops any 2000 offset, so a deprioritized entry stops being
        // deprioritized.
        this.id = menuAction.getId();
        return this;
    }

    @Override
    public int getParam0() {
        return param0;
    }

    @Override
    public MenuEntry setParam0(int i) {
        param0 = i;
        return this;
    }

    @Override
    public int getParam1() {
        return param1;
    }

    @Override
    public MenuEntry setParam1(int i) {
        param1 = i;
        return this;
    }

    @Override
    public boolean isForceLeftClick() {
        return leftClickForced;
    }

    @Override
    public MenuEntry setForceLeftClick(boolean b) {
        leftClickForced = b;
        return this;
    }

    @Override
    public boolean isDeprioritized() {
        return this.id >= 2000;
    }

    @Override
    public MenuEntry setDeprioritized(boolean b) {
        // Repeated calls with the same value leave id unchanged, so the offset is never added
        // twice.
        if (b) {
            if (this.id < 2000) {
                this.id += 2000;
            }
        } else if (this.id >= 2000) {
            this.id -= 2000;
        }
        return this;
    }

    @Override
    public MenuEntry onClick(Consumer<MenuEntry> consumer) {
        this.consumer = consumer;
        return this;
    }

    /**
     * A menu entry has at most one parent; the parent's child count is kept up to date.
     */
    @Override
    public MenuEntry setParent(MenuEntry parent) {
        if (this.parent != null) {
            // The decrement is clamped so the old parent's count cannot go negative.
            this.parent.childCount = Math.max(0, this.parent.childCount - 1);
        }
        this.parent = (MiniMenuOption) parent;
        // parent must be a MiniMenuOption or null (which detaches). Setting the same parent again
        // leaves its count unchanged.
        if (this.parent != null) {
            this.parent.childCount++;
        }
        // reopen the menu at the cursor while it is showing
        if (MenuManager.menuOpen) {
            // Uses the current mouse position as the menu origin.
            MenuLayout.layoutMenu(Client.mouseX, Client.mouseY);
        }
        return this;
    }

    @Override
    public MenuEntry getParent() {
        return parent;
    }

    @Override
    public boolean isItemOp() {
        boolean b = getType() == MenuAction.ITEM_FIRST_OPTION
                || getType() == MenuAction.ITEM_SECOND_OPTION
                || getType() == MenuAction.ITEM_THIRD_OPTION
                || getType() == MenuAction.ITEM_FOURTH_OPTION
                || getType() == MenuAction.ITEM_FIFTH_OPTION
                || getType() == MenuAction.ITEM_USE
                || getType() == MenuAction.EXAMINE_ITEM;
        if (b) {
            return true;
        }
        MenuAction type = getType();
        // A CC op counts as an item op only when param1 equals 9764864 and the identifier is 1, 2,
        // 3, 4, 6 or 7.
        if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY) {
            int identifier = getIdentifier();
            int param1 = getParam1();
            b = param1 == 9764864;
            if (b) {
                switch (identifier) {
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
    public int getItemOp() {
        boolean b = getType() == MenuAction.ITEM_FIRST_OPTION
                || getType() == MenuAction.ITEM_SECOND_OPTION
                || getType() == MenuAction.ITEM_THIRD_OPTION
                || getType() == MenuAction.ITEM_FOURTH_OPTION
                || getType() == MenuAction.ITEM_FIFTH_OPTION
                || getType() == MenuAction.ITEM_USE;
        // ITEM_USE has no numbered op and returns -1; the five ITEM options map to 1 through 5.
        if (getType() == MenuAction.ITEM_USE) {
            return -1;
        }
        if (getType() == MenuAction.ITEM_FIRST_OPTION) {
            return 1;
        }
        if (getType() == MenuAction.ITEM_SECOND_OPTION) {
            return 2;
        }
        if (getType() == MenuAction.ITEM_THIRD_OPTION) {
            return 3;
        }
        if (getType() == MenuAction.ITEM_FOURTH_OPTION) {
            return 4;
        }
        if (getType() == MenuAction.ITEM_FIFTH_OPTION) {
            return 5;
        }
        MenuAction type = getType();
        if (type == MenuAction.CC_OP || type == MenuAction.CC_OP_LOW_PRIORITY) {
            int identifier = getIdentifier();
            int param0 = getParam0();
            int param1 = getParam1();
            b = param1 == 9764864;
            if (b) {
                // Identifiers 2, 3, 4, 6 and 7 map to ops 1 through 5; identifier 1 depends on the
                // item in the child slot.
                switch (identifier) {
                    case 1:
                        Widget widgetSolsalor = Client.getInstance().getWidgetSolsalor(param1);
                        // Without a widget, or with param0 of -1, there is no child to inspect and
                        // the result is -1.
                        if (widgetSolsalor == null || param0 == -1) {
                            break;
                        }
                        Widget dynamicChild = widgetSolsalor.getChild(param0);

                        if (dynamicChild != null && dynamicChild.getItemId() > -1) {
                            int shiftClickActionIndex = Client.getInstance().getItemComposition(dynamicChild.getItemId()).getShiftClickActionIndex();
                            if (shiftClickActionIndex >= 0) {
                                // The index is zero-based, so a shift-click index of 2 yields op
                                // 3; a negative index falls through to -1.
                                return shiftClickActionIndex + 1;
                            }
                        }
                        break;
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
    public int getItemId() {
        // The item id is the identifier, so for object types it comes from the upper half of
        // packed.
        return getIdentifier();
    }

    @Override
    @Nullable
    public net.runelite.api.widgets.Widget getWidget() {
        int param1 = getParam1();
        int param0 = getParam0();
        // Looks up the widget by param1 and prefers the child at param0 when one exists.
        Widget widget = Client.lookupWidget(getParam1());
        if (widget == null) {
            return null;
        }
        if (param0 != -1) {
            Widget childWidget = widget.getChild(param0);
            if (childWidget != null) {
                return childWidget;
            }
        }
        // Otherwise, for the 9764864 widget, the item id is taken from itemIds[param0] minus one,
        // e.g. a stored 996 sets item id 995; this mutates the returned widget.
        if (param1 == 9764864 && param0 >= 0) {
            if (((Widget2) widget).itemIds != null) {
                if (((Widget2) widget).itemIds.length > param0) {
                    widget.setItemId(((Widget2) widget).itemIds[param0] - 1);
                }
            }
        }
        return widget;
    }

    @Override
    public int getOpcode() {
        // Returns the raw opcode, including any 2000 offset.
        return id;
    }

    @Override
    public void setOpcode(int i) {
        this.id = i;
    }


    @Override
    @Nullable
    public NPC getNpc() {
        Npc npc = null;
        final MenuAction type = getType();
        if (type == MenuAction.NPC_FIRST_OPTION ||
                type == MenuAction.NPC_SECOND_OPTION ||
                type == MenuAction.NPC_THIRD_OPTION ||
                type == MenuAction.NPC_FOURTH_OPTION ||
                type == MenuAction.NPC_FIFTH_OPTION ||
                type == MenuAction.WIDGET_TARGET_ON_NPC ||
                type == MenuAction.EXAMINE_NPC) {
            final int identifier = getIdentifier();
            // Identifiers outside 0 to MAX_NPCS-1 are not looked up, so the result stays null.
            if (identifier >= 0 && identifier < WorldView.MAX_NPCS) {
                npc = (Npc) Client.topLevelWorldView.npcs.get(identifier);
            }
        }
        return npc;
    }

    @Override
    @Nullable
    public net.runelite.api.Player getPlayer() {
        Player player = null;
        final MenuAction type = getType();

        if (type == MenuAction.PLAYER_FIRST_OPTION ||
                type == MenuAction.PLAYER_SECOND_OPTION ||
                type == MenuAction.PLAYER_THIRD_OPTION ||
                type == MenuAction.PLAYER_FOURTH_OPTION ||
                type == MenuAction.PLAYER_FIFTH_OPTION ||
                type == MenuAction.PLAYER_SIXTH_OPTION ||
                type == MenuAction.PLAYER_SEVENTH_OPTION ||
                type == MenuAction.PLAYER_EIGHTH_OPTION ||
                type == MenuAction.WIDGET_TARGET_ON_PLAYER ||
                type == MenuAction.RUNELITE_PLAYER) {
            final int identifier = getIdentifier();
            // Range check before lookup; an out-of-range identifier returns null.
            if (identifier >= 0 && identifier < WorldView.MAX_PLAYERS) {
                player = Client.topLevelWorldView.getPlayer(identifier);
            }
        }
        return player;
    }

    @Override
    @Nullable
    public Actor getActor() {
        // The NPC and player type sets do not overlap, so at most one lookup can succeed.
        Actor actor = getNpc();
        if (actor != null) {
            return actor;
        }
        return getPlayer();
    }

    /**
     * Returns the untyped Consumer as stored, whether it came from onClick or from a MenuEntryOld.
     */
    public Consumer getConsumer() {
        return consumer;
    }
}
