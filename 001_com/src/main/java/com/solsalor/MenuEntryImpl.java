/*
 * Holds one right-click menu entry and implements MenuEntry over a few raw fields: an opcode id
 * that may carry a 2000 offset marking deprioritized entries, a long identifier that game object
 * entries pack with extra data, and two params. Getters derive typed views from these, resolving
 * the NPC, player or widget an entry points at from live client state through Client and its
 * top-level world view. Entries convert both ways with MenuEntryOld, and can own a PopupMenu
 * sub-menu; creating one re-lays out an open menu. Equality and hashing use the derived getter
 * values rather than the raw fields.
 */
package com.solsalor;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.ItemComposition;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.MenuEntryOld;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MenuEntryImpl extends Node2 implements MenuEntry {
    @Getter
    public String option;
    @Getter
    public String target;
    /**
     * Raw opcode; values of 2000 and above are the deprioritized form of id minus 2000, which
     * getType strips and getOpcode keeps.
     */
    public int id;
    /**
     * Kept as a long so game object entries can hold a packed tag; the int accessors below unpack
     * or truncate it.
     */
    public long identifier;
    @Getter
    public int param0;
    @Getter
    public int param1;
    public boolean forceLeftClickFlag;
    public boolean consumed;

    /**
     * Stays -1 unless the eight-argument constructor or setWorldViewId sets it.
     */
    @Getter
    public int worldViewId = -1;

    /**
     * Read and written only by the MenuEntryOld conversions.
     */
    public boolean forceLeftClick;

    /**
     * Null when the entry has no sub-menu; describeOption adds the arrow only when this is set.
     */
    PopupMenu subMenu;

    /**
     * Entries of these types have their identifier unpacked through ObjectHash in getIdentifier.
     */
    public static final List<MenuAction> gameObjectOptions = ImmutableList.of(
            MenuAction.GAME_OBJECT_FIRST_OPTION,
            MenuAction.GAME_OBJECT_SECOND_OPTION,
            MenuAction.GAME_OBJECT_THIRD_OPTION,
            MenuAction.GAME_OBJECT_FOURTH_OPTION,
            MenuAction.GAME_OBJECT_FIFTH_OPTION
    );

    /**
     * Set through onClick or copied from a MenuEntryOld.
     */
    public Consumer consumer;

    /**
     * The text the menu shows for the entry: the option, then the target after a space when there
     * is one, and an arrow when the entry opens a sub-menu.
     */
    static final String describeOption(MenuEntryImpl entry) {
        return entry.target != null && entry.target.length() > 0 ? entry.option + ModelBuilder.label + entry.target + (entry.subMenu != null ? " <col=ffffff>></col>" : "") : entry.option;
    }

    /**
     * The consumer and sub-menu start null and forceLeftClick starts false.
     */
    public MenuEntryImpl(String option, String target, int id, long identifier, int param0, int param1, boolean forceLeftClickFlag, int worldViewId) {
        this.option = option;
        this.target = target;
        this.id = id;
        this.identifier = identifier;
        this.param0 = param0;
        this.param1 = param1;
        this.forceLeftClickFlag = forceLeftClickFlag;
        this.forceLeftClick = false;
        this.worldViewId = worldViewId;
    }

    /**
     * worldViewId keeps its -1 initializer and forceLeftClickFlag stays false; a deprioritized
     * opcode carries over unchanged because the raw opcode is copied.
     */
    public MenuEntryImpl(MenuEntryOld oldMenuEntry) {
        this.option = oldMenuEntry.getOption();
        this.target = oldMenuEntry.getTarget();
        this.id = oldMenuEntry.getOpcode();
        this.identifier = oldMenuEntry.getIdentifier();
        this.param0 = oldMenuEntry.getParam0();
        this.param1 = oldMenuEntry.getParam1();
        this.forceLeftClick = oldMenuEntry.isForceLeftClick();
        this.consumer = oldMenuEntry.getConsumer();
    }

    /**
     * Copies the raw opcode, offset included, and the full long identifier; worldViewId and the
     * sub-menu are not carried over.
     */
    public MenuEntryOld toMenuEntryOld() {
        MenuEntryOld entry = new MenuEntryOld();
        entry.setOption(this.option);
        entry.setTarget(this.target);
        entry.setIdentifier(this.identifier);
        entry.setOpcode(this.id);
        entry.setParam0(this.param0);
        entry.setParam1(this.param1);
        entry.setForceLeftClick(this.forceLeftClick);
        entry.setConsumer(this.consumer);
        return entry;
    }

    @Override
    public MenuEntry setOption(String option) {
        this.option = option;
        return this;
    }

    @Override
    public MenuEntry setTarget(String target) {
        this.target = target;
        return this;
    }

    @Override
    public int getIdentifier() {
        // Game object entries carry a packed tag; unpack the object id from it
        if(gameObjectOptions.contains(this.getType())) {
            return ObjectHash.idFromHash(identifier);
        }

        // Other types keep only the low 32 bits of the stored value.
        return (int) identifier;
    }

    @Override
    public MenuEntry setIdentifier(int identifier) {
        // Widened to long; a game object entry keeps its tag's lower half and takes the id in the
        // upper half, where getIdentifier unpacks it through ObjectHash.
        if (gameObjectOptions.contains(this.getType())) {
            // The type is read from the current opcode, so call setType before setIdentifier when
            // building a game object entry. For example, a stored 0x0000000A_12345678 with
            // setIdentifier(5) becomes 0x00000005_12345678.
            this.identifier = (this.identifier & 0xFFFFFFFFL) | ((long) identifier << 32);
            return this;
        }
        this.identifier = identifier;
        return this;
    }

    // Opcodes offset by 2000 mark deprioritized entries
    @Override
    public MenuAction getType() {
        // For example, id 2003 and id 3 both give MenuAction.of(3).
        if (id >= 2000) {
            return MenuAction.of(id - 2000);
        } else {
            return MenuAction.of(id);
        }
    }

    @Override
    public MenuEntry setType(MenuAction action) {
        // Stores the action's id as given, so any 2000 offset set earlier by setDeprioritized is
        // replaced.
        this.id = action.getId();
        return this;
    }

    @Override
    public MenuEntry setParam0(int param0) {
        this.param0 = param0;
        return this;
    }

    @Override
    public MenuEntry setParam1(int param1) {
        this.param1 = param1;
        return this;
    }

    @Override
    public boolean isForceLeftClick() {
        return forceLeftClickFlag;
    }

    @Override
    public MenuEntry setForceLeftClick(boolean forceLeftClick) {
        this.forceLeftClickFlag = forceLeftClick;
        return this;
    }

    @Override
    public MenuEntry setWorldViewId(int id) {
        this.worldViewId = id;
        return this;
    }

    @Override
    public boolean isDeprioritized() {
        return id >= 2000;
    }

    @Override
    public MenuEntry setDeprioritized(boolean deprioritized) {
        // Repeated calls leave the id alone: 57 becomes 2057, and a second true leaves 2057.
        if (deprioritized) {
            if (id < 2000) {
                id += 2000;
            }
        } else {
            if (id >= 2000) {
                id -= 2000;
            }
        }

        return this;
    }

    @Override
    public MenuEntry onClick(Consumer<MenuEntry> consumer) {
        this.consumer = consumer;
        return this;
    }

    @Override
    public boolean isItemOp() {
        // EXAMINE_ITEM and ITEM_USE count here, though getItemOp gives -1 for both. The CC_OP case
        // only matches on the component the code names BANK_INVENTORY_ITEMS_CONTAINER, and only
        // for identifiers 1 to 4, 6 and 7.
        return getType() == MenuAction.ITEM_FIRST_OPTION
                || getType() == MenuAction.ITEM_SECOND_OPTION
                || getType() == MenuAction.ITEM_THIRD_OPTION
                || getType() == MenuAction.ITEM_FOURTH_OPTION
                || getType() == MenuAction.ITEM_FIFTH_OPTION
                || getType() == MenuAction.ITEM_USE
                || getType() == MenuAction.EXAMINE_ITEM
                || ((getType() == MenuAction.CC_OP || getType() == MenuAction.CC_OP_LOW_PRIORITY) && (getIdentifier() == 1 || getIdentifier() == 2 || getIdentifier() == 3 || getIdentifier() == 4 || getIdentifier() == 6 || getIdentifier() == 7) && getParam1() == 9764864);
    }

    @Override
    public int getItemOp() {
        boolean isItemOp = getType() == MenuAction.ITEM_FIRST_OPTION
                || getType() == MenuAction.ITEM_SECOND_OPTION
                || getType() == MenuAction.ITEM_THIRD_OPTION
                || getType() == MenuAction.ITEM_FOURTH_OPTION
                || getType() == MenuAction.ITEM_FIFTH_OPTION
                || getType() == MenuAction.ITEM_USE;
        // Direct item ops map to their ordinal, so ITEM_THIRD_OPTION gives 3.
        if (getType() == MenuAction.ITEM_USE) {
            return -1;
        } else if (getType() == MenuAction.ITEM_FIRST_OPTION) {
            return 1;
        } else if (getType() == MenuAction.ITEM_SECOND_OPTION) {
            return 2;
        } else if (getType() == MenuAction.ITEM_THIRD_OPTION) {
            return 3;
        } else if (getType() == MenuAction.ITEM_FOURTH_OPTION) {
            return 4;
        } else if (getType() == MenuAction.ITEM_FIFTH_OPTION) {
            return 5;
        }

        // Container ops map identifiers 2, 3, 4, 6 and 7 to ops 1 to 5; identifier 5 is not
        // matched and falls through to -1.
        if (getType() == MenuAction.CC_OP ||
                getType() == MenuAction.CC_OP_LOW_PRIORITY) {
            int identifier = getIdentifier();
            int itemIndex = getParam0();
            int componentID = getParam1();
            int BANK_INVENTORY_ITEMS_CONTAINER = 9764864;

            if (componentID == BANK_INVENTORY_ITEMS_CONTAINER) {
                switch (identifier) {
                    // Identifier 1 takes the item's shift-click action from its composition, so an
                    // index of 0 gives op 1. A missing widget, an index of -1, an empty slot or a
                    // negative index all fall through to -1.
                    case 1: {
                        Widget widget = Client.getInstance().getWidgetSolsalor(componentID);
                        if (widget != null && itemIndex != -1) {
                            Widget itemWidget = widget.getChild(itemIndex);
                            if (itemWidget != null && itemWidget.getItemId() > -1) {
                                ItemComposition itemComposition = Client.getInstance().getItemComposition(itemWidget.getItemId());
                                int shiftClickOption = itemComposition.getShiftClickActionIndex();
                                if (shiftClickOption >= 0) {
                                    return shiftClickOption + 1;
                                }
                            }
                        }
                        break;
                    }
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
                }
            }
        }

        // Reached for every other type and for container ops that matched no case.
        return -1;
    }

    @Override
    public int getItemId() {
        // Goes through getIdentifier, so a game object entry yields the unpacked object id here
        // too.
        return getIdentifier();
    }

    @Override
    public MenuEntry setItemId(int itemId) {
        // Shares storage with the identifier, so this also follows the game object packing rule.
        setIdentifier(itemId);
        return this;
    }

    @Nullable
    @Override
    public Widget getWidget() {
        int componentID = getParam1();
        int itemIndex = getParam0();

        // param1 holds the component id and param0 the child index, where -1 means no child.
        Widget widget = Client.lookupWidget(componentID);
        if (widget == null) {
            return null;
        }

        // A child found at param0 wins; otherwise the parent widget is returned.
        if (itemIndex != -1) {
            Widget childWidget = widget.getChild(itemIndex);
            if (childWidget != null) {
                return childWidget;
            }
        }

        int BANK_INVENTORY_ITEMS_CONTAINER = 9764864;

        // Stored item ids are offset by one
        if (componentID == BANK_INVENTORY_ITEMS_CONTAINER && itemIndex >= 0 && ((Widget2) widget).itemIds != null && ((Widget2) widget).itemIds.length > itemIndex) {
            // This writes into the looked-up widget itself, so later readers of that widget see
            // the new id. For example, a stored 996 sets item id 995.
            widget.setItemId(((Widget2) widget).itemIds[itemIndex] - 1);
        }

        return widget;
    }

    @Override
    public int getOpcode() {
        // Unlike getType, this keeps the 2000 deprioritized offset.
        return id;
    }

    @Override
    public void setOpcode(int id) {
        this.id = id;
    }

    @Nullable
    @Override
    public NPC getNpc() {
        NPC npc = null;
        MenuAction type = this.getType();
        // getType strips the offset, so deprioritized NPC entries still resolve.
        if (type == MenuAction.NPC_FIRST_OPTION ||
                type == MenuAction.NPC_SECOND_OPTION ||
                type == MenuAction.NPC_THIRD_OPTION ||
                type == MenuAction.NPC_FOURTH_OPTION ||
                type == MenuAction.NPC_FIFTH_OPTION ||
                type == MenuAction.WIDGET_TARGET_ON_NPC ||
                type == MenuAction.EXAMINE_NPC) {
            int identifier = this.getIdentifier();
            // The index is bounded by WorldView.MAX_NPCS and looked up in the npcs table of the view; an
            // out-of-range index or a non-NPC type gives null.
            if (identifier >= 0 && identifier < WorldView.MAX_NPCS) {
                npc = (NPC) Client.topLevelWorldView.npcs.get(identifier);
            }
        }
        return npc;
    }


    @Nullable
    @Override
    public net.runelite.api.Player getPlayer() {
        net.runelite.api.Player player = null;
        MenuAction type = this.getType();
        // The type list shares no member with getNpc's, so at most one of the two lookups can
        // succeed.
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
            int identifier = this.getIdentifier();
            // Same scheme as getNpc, bounded by WorldView.MAX_PLAYERS and read from the players table.
            if (identifier >= 0 && identifier < WorldView.MAX_PLAYERS) {
                player = (net.runelite.api.Player) Client.topLevelWorldView.players.get(identifier);
            }
        }
        return player;
    }

    @Nullable
    @Override
    public Actor getActor() {
        // Tries the NPC lookup first and falls back to the player lookup; both give null for any
        // other entry type.
        NPC npc = getNpc();
        if (npc != null) {
            return npc;
        } else {
            return getPlayer();
        }
    }

    @Nullable
    @Override
    public Menu getSubMenu() {
        return subMenu;
    }

    @Override
    public @NotNull Menu createSubMenu() {
        // Replaces any existing sub-menu with a fresh one owned by this entry.
        subMenu = new PopupMenu(this);

        // An open menu is laid out again at its current position so it includes the new sub-menu;
        // a closed menu is left alone.
        if (MenuManager.menuOpen) {
            MenuLayout.layoutMenu(Client.menuX, Client.menuY);
        }

        return subMenu;
    }

    @Override
    public void deleteSubMenu() {
        // After this, describeOption drops the sub-menu arrow.
        this.subMenu = null;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof MenuEntryImpl)) return false;
        final MenuEntryImpl other = (MenuEntryImpl) o;
        // The comparison uses getIdentifier, so two game object entries whose tags differ only in
        // the lower half compare equal.
        if (this.getIdentifier() != other.getIdentifier()) return false;
        if (this.getParam0() != other.getParam0()) return false;
        if (this.getParam1() != other.getParam1()) return false;
        if (this.getItemId() != other.getItemId()) return false;
        if (this.isForceLeftClick() != other.isForceLeftClick()) return false;
        if (this.getWorldViewId() != other.getWorldViewId()) return false;
        // Opcodes 3 and 2003 give the same type but differ here, so they are not equal; the
        // consumer and sub-menu are never compared.
        if (this.isDeprioritized() != other.isDeprioritized()) return false;
        final java.lang.Object this$option = this.getOption();
        final java.lang.Object other$option = other.getOption();
        if (this$option == null ? other$option != null : !this$option.equals(other$option)) return false;
        final java.lang.Object this$target = this.getTarget();
        final java.lang.Object other$target = other.getTarget();
        if (this$target == null ? other$target != null : !this$target.equals(other$target)) return false;
        final java.lang.Object this$type = this.getType();
        final java.lang.Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the values equals compares, with 79 and 97 for true and false and 43 for
        // null, so equal entries always hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIdentifier();
        result = result * PRIME + this.getParam0();
        result = result * PRIME + this.getParam1();
        result = result * PRIME + this.getItemId();
        result = result * PRIME + (this.isForceLeftClick() ? 79 : 97);
        result = result * PRIME + this.getWorldViewId();
        result = result * PRIME + (this.isDeprioritized() ? 79 : 97);
        final java.lang.Object $option = this.getOption();
        result = result * PRIME + ($option == null ? 43 : $option.hashCode());
        final java.lang.Object $target = this.getTarget();
        result = result * PRIME + ($target == null ? 43 : $target.hashCode());
        final java.lang.Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Built from the getters, so it shows the unpacked identifier and the type without the
        // offset.
        return "MenuEntryImpl(getOption=" + this.getOption() + ", getTargetPoint=" + this.getTarget() + ", getIdentifier=" + this.getIdentifier() + ", getType=" + this.getType() + ", getParam0=" + this.getParam0() + ", getParam1=" + this.getParam1() + ", getItemId=" + this.getItemId() + ", isForceLeftClick=" + this.isForceLeftClick() + ", getWorldViewId=" + this.getWorldViewId() + ", isDeprioritized=" + this.isDeprioritized() + ")";
    }
}
