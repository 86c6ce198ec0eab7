/*
 * Decides whether a right-click menu option may be added and, if so, adds it. createEntry runs a
 * fixed series of rejection checks, then, while a selection of mode 30 is active, a
 * cursor-position filter. An option that passes is appended to MenuManager.menuQueue, recorded as
 * MenuManager.lastEntry, counted in menuCount and posted as a MenuEntryAdded event. addMenuEntry
 * hangs sub-options under that last entry, so it depends on a prior createEntry call, and
 * isEntryAllowed gates it by world-view flags. shouldRemove repeats createEntry's action-only
 * checks for options already in the menu, and the remaining helpers are hit tests on widget
 * rectangles.
 */
package com.solsalor;

import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuEntryAdded;

public class MenuFilter {
    static int lastMenuIndex;
    /**
     * Starts non-null, and reset sets it and hintFilter back to null.
     */
    static String headIconsHint = "headicons_hint";
    static int hintIndex;
    static Object hintFilter;
    int[] entryIds;
    Object[] entryArgs;
    MenuManager menuState;
    int selectedIndex = -1;

    /** The target flags of the selected spell, set with the spell selection (UiRenderer). */
    static int menuFlags;

    /**
     * Whether an option already in the menu is now refused by the rules createEntry applies to its
     * action alone (InterfaceManager.refreshMenu drops it): menus blocked, action 60 while a spell
     * is selected, an npc/item/object option while shift is held, walking while walk is turned off.
     */
    static boolean shouldRemove(int action) {
        // Example: with shift held, an NPC first option returns true, but a player option does
        // not, because isActionOfKind is asked with isPlayer false.
        return InputFlags.menuBlocked
                || action == 60 && ItemSelection.count > 0 && AbstractRenderer.bufferDirty
                || Client.shiftDown && isActionOfKind(action, false)
                || action == MenuAction.WALK.getId() && Client.walkEnabled;
    }

    /**
     * Compares case-insensitively, first against the first labelCount entries of
     * WallObjectImpl.labelBuffer, then against the local player's name; a null name returns false
     * before either lookup.
     */
    static boolean isPlayerLabel(String name, byte unusedFlag) {
        if (name == null) {
            return false;
        } else {
            int idx = 0;
            while (WallObjectImpl.labelCount > idx) {
                if (name.equalsIgnoreCase(WallObjectImpl.labelBuffer[idx])) {
                    return true;
                }
                idx++;
            }
            // Reached only when no label matched, and Client.localPlayer must be set by then.
            if (name.equalsIgnoreCase(Client.localPlayer.username)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * With isPlayer true, only the eight player options match; with false, the fifteen NPC, item
     * and game-object options match, and every player option gives false.
     */
    public static boolean isActionOfKind(int action, boolean isPlayer) {
        if (isPlayer) {
            return (action == MenuAction.PLAYER_FIRST_OPTION.getId() || action == MenuAction.PLAYER_SECOND_OPTION.getId()
                    || action == MenuAction.PLAYER_THIRD_OPTION.getId()
                    || action == MenuAction.PLAYER_FOURTH_OPTION.getId()
                    || action == MenuAction.PLAYER_FIFTH_OPTION.getId()
                    || action == MenuAction.PLAYER_SIXTH_OPTION.getId()
                    || action == MenuAction.PLAYER_SEVENTH_OPTION.getId()
                    || action == MenuAction.PLAYER_EIGHTH_OPTION.getId());
        }
        return (action == MenuAction.NPC_FIFTH_OPTION.getId()
                || action == MenuAction.NPC_FOURTH_OPTION.getId()
                || action == MenuAction.NPC_THIRD_OPTION.getId() || action == MenuAction.NPC_SECOND_OPTION.getId()
                || action == MenuAction.NPC_FIRST_OPTION.getId() || action == MenuAction.ITEM_FIRST_OPTION.getId()
                || action == MenuAction.ITEM_SECOND_OPTION.getId() || action == MenuAction.ITEM_THIRD_OPTION.getId()
                || action == MenuAction.ITEM_FOURTH_OPTION.getId() || action == MenuAction.ITEM_FIFTH_OPTION.getId()
                || action == MenuAction.GAME_OBJECT_FIRST_OPTION.getId()
                || action == MenuAction.GAME_OBJECT_SECOND_OPTION.getId()
                || action == MenuAction.GAME_OBJECT_THIRD_OPTION.getId()
                || action == MenuAction.GAME_OBJECT_FOURTH_OPTION.getId()
                || action == MenuAction.GAME_OBJECT_FIFTH_OPTION.getId());
    }

    /**
     * Adds a sub-option under the entry most recently created by createEntry, using only option
     * and type; it does nothing while the menu is open, when isEntryAllowed refuses the type, or
     * when no entry exists yet.
     */
    static final void addMenuEntry(int index, String option, String target, int type, int identifier, int param0,
            int param1, int extra, int worldViewId) {
        if (!MenuManager.menuOpen && isEntryAllowed(worldViewId, type)) {
            if (MenuManager.lastEntry == null) {
                return;
            }

            Menu menu = null;
            // The first call creates the submenu, and later calls reuse it, so successive
            // sub-options build up under the same parent.
            if (MenuManager.lastEntry.subMenu == null) {
                menu = MenuManager.lastEntry.createSubMenu();
            } else {
                menu = MenuManager.lastEntry.subMenu;
            }
            menu.createMenuEntry(-1).setOption(option).setType(MenuAction.of(type));
        }
    }

    /**
     * Returns false only when the type falls in a guarded group and that group's flag method
     * returns false; any type outside the groups is allowed.
     */
    static boolean isEntryAllowed(int worldViewId, int type) {
        // Strips the 2000 offset so that, for example, 2003 is checked as 3.
        if (type >= 2000) {
            type -= 2000;
        }

        // The flags are fetched for every type, even one that matches no group.
        WorldViewFlags flags = Client.worldViews.getViewFlags(worldViewId);
        boolean noWorldView = (worldViewId == -1);
        boolean isUnsetView = (worldViewId == WorldViewManager.unsetId);
        // Held at true, and the same three values are passed to every flag method below.
        boolean enabled = true;
        boolean matches = type == MenuAction.ITEM_USE_ON_GAME_OBJECT.getId()
                || type == MenuAction.WIDGET_TARGET_ON_GAME_OBJECT.getId()
                || type == MenuAction.GAME_OBJECT_FIRST_OPTION.getId()
                || type == MenuAction.GAME_OBJECT_SECOND_OPTION.getId()
                || type == MenuAction.GAME_OBJECT_THIRD_OPTION.getId()
                || type == MenuAction.GAME_OBJECT_FOURTH_OPTION.getId()
                || type == MenuAction.GAME_OBJECT_FIFTH_OPTION.getId();
        if (matches && !flags.isGameObjectBlocked(enabled, noWorldView, isUnsetView)) {
            return false;
        } else {
            matches = type == MenuAction.ITEM_USE_ON_GROUND_ITEM.getId()
                    || type == MenuAction.WIDGET_TARGET_ON_GROUND_ITEM.getId()
                    || type == MenuAction.GROUND_ITEM_FIRST_OPTION.getId()
                    || type == MenuAction.GROUND_ITEM_SECOND_OPTION.getId()
                    || type == MenuAction.GROUND_ITEM_THIRD_OPTION.getId()
                    || type == MenuAction.GROUND_ITEM_FOURTH_OPTION.getId()
                    || type == MenuAction.GROUND_ITEM_FIFTH_OPTION.getId();
            if (matches && !flags.isGroundItemBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else if (isNpcActionId(type) && !flags.isNpcBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else if (isPlayerActionId(type) && !flags.isPlayerBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else if (type == MenuAction.EXAMINE_OBJECT.getId()
                    && !flags.isExamineObjectBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else if (type == MenuAction.EXAMINE_ITEM_GROUND.getId()
                    && !flags.isExamineGroundItemBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else if (type == MenuAction.EXAMINE_NPC.getId()
                    && !flags.isExamineNpcBlocked(enabled, noWorldView, isUnsetView)) {
                return false;
            } else {
                return true;
            }
        }
    }

    static final boolean isNpcActionId(int action) {
        return action == MenuAction.ITEM_USE_ON_NPC.getId() || action == MenuAction.WIDGET_TARGET_ON_NPC.getId()
                || action == MenuAction.NPC_FIRST_OPTION.getId() || action == MenuAction.NPC_SECOND_OPTION.getId()
                || action == MenuAction.NPC_THIRD_OPTION.getId() || action == MenuAction.NPC_FOURTH_OPTION.getId()
                || action == MenuAction.NPC_FIFTH_OPTION.getId();
    }

    static final boolean isPlayerActionId(int action) {
        return action == MenuAction.ITEM_USE_ON_PLAYER.getId() || action == MenuAction.WIDGET_TARGET_ON_PLAYER.getId()
                || action == MenuAction.PLAYER_FIRST_OPTION.getId() || action == MenuAction.PLAYER_SECOND_OPTION.getId()
                || action == MenuAction.PLAYER_THIRD_OPTION.getId() || action == MenuAction.PLAYER_FOURTH_OPTION.getId()
                || action == MenuAction.PLAYER_FIFTH_OPTION.getId() || action == MenuAction.PLAYER_SIXTH_OPTION.getId()
                || action == MenuAction.PLAYER_SEVENTH_OPTION.getId()
                || action == MenuAction.PLAYER_EIGHTH_OPTION.getId();
    }

    static int createEntry(int action, int param1, long key, String option, int id, String target, int signature,
            int extra) {
        return createEntry(action, param1, key, option, id, target, signature, false, false, extra);
    }

    static int createEntry(int action, int param1, long key, String option, int id, String target, int signature) {
        return createEntry(action, param1, key, option, id, target, signature, false, false, -1);
    }

    static int createEntry(int action, int param1, long key, String option, int id, String target, int signature,
            boolean arg) {
        return createEntry(action, param1, key, option, id, target, signature, arg, false, -1);
    }

    /**
     * Returns the new entry's index (menuCount before the add), or -1 when a rule rejects the
     * option. Example: with menuCount at 3, the entry is index 3 and menuCount becomes 4.
     */
    static int createEntry(int action, int param1, long key, String option, int id, String target, int signature,
            boolean arg, boolean highlighted, int extra) {
        // Here option is tested with contains and target with equalsIgnoreCase, so only that
        // combination under this signature is suppressed.
        if (signature == 49610755 && (option.contains("Divine rune pouch") || option.contains("Rune pouch"))
                && target.equalsIgnoreCase("configure")) {
            return -1;
        } else if (InputFlags.menuBlocked) {
            return -1;
        } else if (MenuManager.menuCount >= 500) {
            return -1;
        } else if (action == 60 && ItemSelection.count > 0 && AbstractRenderer.bufferDirty) {
            return -1;
        } else if (Client.shiftDown && isActionOfKind(action, false)) {
            return -1;
        } else if (action == MenuAction.WALK.getId() && Client.walkEnabled) {
            return -1;
        } else if (signature == 88014894 && !target.equalsIgnoreCase("toggle chatbox")
                && !target.equalsIgnoreCase("toggle filters")) {
            return -1;
        } else {
            // The position filter applies only while something is selected in mode 30; otherwise
            // every option that reached this point is added.
            if (Client.selectedCount > 0 && Client.selectedMode == 30) {
                int menuX = MouseInput.cursorX;
                int menuY = MouseInput.cursorY;
                // A non-zero clickMode makes the recorded click point replace the live cursor.
                if (MouseInput.clickMode != 0) {
                    menuX = MouseInput.clickX;
                    menuY = MouseInput.clickY;
                }

                // Actions at 2000 and above are offset copies of the base action
                int tmpAction = action;
                if (action >= 2000) {
                    tmpAction = action - 2000;
                }

                Widget2 inventoryWidget = Client.lookupWidget(8978435);
                // The minimap list compares the raw action and uses tmpAction only for
                // RUNELITE_PLAYER, which is why 2029, 2030 and 2031 are listed separately.
                if (isPointInMinimapArea(menuX, menuY)) {
                    if (action == 60 || action == 42 || action == 1004 || action == 50 || action == 4 || action == 16
                            || action == 1007 || action == 17 || action == 2029 || action == 2031 || action == 30
                            || action == 2030 || action == 19 || action == 20 || action == 18 || action == 1002
                            || action == 49 || action == 46 || action == MenuAction.SET_HEADING.getId() || action == 2
                            || action == MenuAction.ITEM_USE_ON_PLAYER.getId()
                            || action == MenuAction.GAME_OBJECT_FIFTH_OPTION.getId()
                            || action == 26 || action == 14
                            || tmpAction == MenuAction.RUNELITE_PLAYER.getId()) {
                        // Each rejection in this block clears Client.menuCancelFlag before
                        // returning -1.
                        Client.menuCancelFlag = false;
                        return -1;
                    }
                } else if (inventoryWidget != null && menuX >= inventoryWidget.x
                        && menuX <= inventoryWidget.x + inventoryWidget.width && menuY >= inventoryWidget.y
                        && menuY <= inventoryWidget.y + inventoryWidget.height && !Client.menuLocked) {
                    Client.menuCancelFlag = false;
                    return -1;
                }

                // Runs even when the minimap test passed without a match, so an option can still
                // be refused here.
                if (isPointInButtonArea(menuX, menuY)) {
                    boolean mouseInButtonArea = true;
                    // The point counts as outside the button area only when not dragging, dragging
                    // is allowed, and the point lies outside the rectangle isPointInWidget checks.
                    if (!Client.isDragging && Client.canDrag && !isPointInWidget(menuX, menuY)) {
                        mouseInButtonArea = false;
                    }

                    if (!Client.menuLocked && mouseInButtonArea) {
                        tmpAction = action;
                        if (action >= 2000) {
                            tmpAction = action - 2000;
                        }

                        // Every comparison here uses the offset-stripped value, so 2060 is refused
                        // just as 60 is.
                        if (tmpAction == 60 || tmpAction == 42 || tmpAction == 50 || tmpAction == 1004
                                || tmpAction == 1006 || tmpAction == 1007 || tmpAction == 4 || tmpAction == 17
                                || tmpAction == 16 || tmpAction == 31 || tmpAction == 29 || tmpAction == 30
                                || tmpAction == MenuAction.SET_HEADING.getId() || tmpAction == 49
                                || tmpAction == 46 || tmpAction == MenuAction.GAME_OBJECT_FIFTH_OPTION.getId()
                                || tmpAction == 19 || tmpAction == 20 || tmpAction == 18 || tmpAction == 1002
                                || tmpAction == 2
                                || tmpAction == MenuAction.RUNELITE_PLAYER.getId()) {
                            Client.menuCancelFlag = false;
                            return -1;
                        }
                    }
                }
            }

            MenuEntryImpl newEntry = new MenuEntryImpl(target, option, action, key, id, signature, highlighted, extra);
            // Only action 60 with key 1 raises FilterPanel.minimapDirty2.
            if (action == 60 && key == 1L) {
                FilterPanel.minimapDirty2 = true;
            }

            if (signature == 35913952 && key == 1L) {
                newEntry.setDeprioritized(true);
            }

            // Queued before lastEntry is updated, so a following addMenuEntry attaches its
            // sub-option to this entry.
            MenuManager.menuQueue.addLast(newEntry);
            if (arg) {
                // Only when arg is true does the entry also become MenuManager.hoveredEntry.
                MenuManager.hoveredEntry = newEntry;
            }

            MenuManager.lastEntry = newEntry;
            MenuManager.menuCount++;
            // Posted after menuCount is incremented, so subscribers see the entry already counted.
            MenuEntryAdded event = new MenuEntryAdded(newEntry);
            Client.getInstance().getCallbacks().post(event);
            return MenuManager.menuCount - 1;
        }
    }

    /**
     * Returns false when the widget lookup returns null, and otherwise defers to containsPoint.
     */
    public static boolean isPointInWidget(int x, int y) {
        Widget2 gameViewWidget = Client.lookupWidget(8978435);
        if (gameViewWidget == null) {
            return false;
        } else {
            return gameViewWidget.containsPoint(x, y);
        }
    }

    /**
     * With the menu locked during a selection, the area is a 56 by 22 rectangle at the current
     * mouse. Otherwise it is the widget's bounds grown 4 pixels up, 5 wider and 28 taller.
     * Example: a widget at (100, 200) sized 30 by 20 covers x 100 to 135 and y 196 to 244.
     */
    public static boolean isPointInButtonArea(int x, int y) {
        if (Client.menuLocked && Client.selectedCount > 0) {
            return isInRect(x, y, Client.getMouseX(), Client.getMouseY(), 56, 22);
        } else {
            Widget2 widget = Client.lookupWidget(35913801);
            return isInRect(x, y, widget.x, widget.y - 4, widget.width + 5, widget.height + 28);
        }
    }

    public static boolean isPointInMinimapArea(int x, int y) {
        // When open, the area is the minimap's horizontal span, running 342 pixels down from
        // orb20's top edge.
        if (Client.isMinimapOpen()) {
            Widget2 minimap = Client.lookupWidget(35913969);
            Widget2 orb20 = Client.lookupWidget(35913976);
            return x >= minimap.x && x <= minimap.x + minimap.width && y >= orb20.y && y <= orb20.y + 342;
        } else {
            Widget2 minimap = Client.lookupWidget(35913969);
            Widget2 orb20 = Client.lookupWidget(35913976);
            Widget2 orb30 = Client.lookupWidget(35913810);
            // This is the union of three rectangles; because && binds tighter than ||,
            // menuDisabled gates only the third.
            return isInRect(x, y, minimap.x, minimap.y, minimap.width, minimap.height)
                    || isInRect(x, y, orb20.x, orb20.y, orb20.width, orb20.height)
                    || isInRect(x, y, orb30.x, orb30.y, orb30.width, orb30.height) && !Client.menuDisabled;
        }
    }

    /**
     * Both edges are inclusive, so a width w covers w + 1 columns. Example: rx 10 and width 5
     * accept x from 10 to 15.
     */
    public static boolean isInRect(int x, int y, int rx, int rry, int width, int height) {
        return x >= rx && x <= rx + width && y >= rry && y <= rry + height;
    }

    public static void reset(byte check) {
        try {
            // Integer division throws ArithmeticException when (check + 13) / 52 is 0, which holds
            // for check from -64 through 38; the fields then stay unchanged and the catch wraps
            // the exception.
            int guard = 103 / ((check + 13) / 52);
            MenuFilter.headIconsHint = null;
            MenuFilter.hintFilter = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hj.B(" + check + ")");
        }
    }
}
