/*
 * Keeps the client's right-click menu as one static deque of entries plus a count, so every
 * MenuManager instance reads and writes the same menu. rebuildMenu restarts it with only the
 * Cancel entry. addMenuEntry builds a new entry array and passes it to the client's
 * setMenuEntries, which refills the deque, resets the count and, with auto-resize on, recomputes
 * the width. Hover lookups prefer an override entry, then the tracked hovered entry, and fall back
 * to the deque's last entry. shouldOpenMenu uses the mouse state and settings to decide whether a
 * click opens the menu.
 */
package com.solsalor;

import java.util.Arrays;

import net.runelite.api.Menu;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;

public class MenuManager implements Menu {
    final static HashNodeDeque primaryMenuQueue = new HashNodeDeque();
    final static HashNodeDeque menuQueue = new HashNodeDeque();
    /**
     * Number of entries in menuQueue, kept in step by rebuildMenu, setMenuEntries and
     * removeMenuEntry; addMenuEntry refuses to grow it past 500.
     */
    public static int menuCount;
    public static int menuSubCount;
    public static boolean menuOpen = false;
    public static boolean menuDirty = false;
    public static int menuHoverIndex = 0;
    public static int menuSelectIndex = 0;

    /** The "Cancel" entry every menu starts with (InterfaceMenu.refreshMenu makes it anew on a reset). */
    static MenuEntryImpl addedEntry = new MenuEntryImpl("Cancel", "", 1005, 0L, 0, 0, false, -1);

    /**
     * When non-null, getHoveredEntry returns this ahead of the count and hover checks.
     */
    static MenuEntryImpl overrideEntry = null;
    static MenuEntryImpl lastEntry = null;
    static HashNode hoveredEntry;
    static HoverEntry previousHoverEntry;

    static int menuY;
    static int menuWidth;
    static int menuX;
    static int menuHeight;

    /**
     * Leaves exactly one entry, so menuCount ends at 1, and listeners receive the event only after
     * Cancel is already in the deque.
     */
    public static void rebuildMenu() {
        menuCount = 0;
        menuSubCount = 0;
        menuQueue.clear();
        hoveredEntry = null;

        menuQueue.addLast(addedEntry);
        menuCount++;
        MenuEntryAdded added = new MenuEntryAdded(addedEntry);
        Client.getInstance().getCallbacks().post(added);
    }

    static boolean isHoveringEntry() {
        if (!Client.menuVisible) return false;
        if (menuCount <= 0) {
            return false;
        }

        // Both the flag and a tracked hovered entry are needed; otherwise getHoveredEntry falls
        // back to the last entry.
        return ObjectDefinition.flags[81] && hoveredEntry != null;
    }

    static String getHoverText() {
        if (getHoveredEntry() != null) {
            // Joins option and target with one space, so an empty target still leaves a trailing
            // space.
            return ((MenuEntryImpl) getHoveredEntry()).option + " " + ((MenuEntryImpl) getHoveredEntry()).target;
        }

        return "";
    }


    public static HashNode getHoveredEntry()
    {
        if (overrideEntry != null) {
            return overrideEntry;
        } else if (menuCount <= 0) {
            return menuQueue.last();
        }

        return ObjectDefinition.flags[81] && hoveredEntry != null ? hoveredEntry : menuQueue.last();
    }

    public static boolean shouldOpenMenu(boolean useHover) {
        // Every path, forced or not, needs more than two entries, so a menu holding Cancel plus
        // one option never opens here.
        boolean forced = (Client.forceRightClick && menuCount > 2) || (Client.getInstance().getConfig(170) == 1 && menuCount > 2);
        if (useHover) {

            // && binds tighter than ||, so this reads ((clickMode 1 and not hovering) or button 2)
            // and count > 2, or forced.
            return (((MouseInput.clickMode == 1 && !isHoveringEntry())) || MouseInput.button == 2) && menuCount > 2 || forced;
        }

        return (MouseInput.clickMode == 1
            || MouseInput.button == 2) && menuCount > 2
            || forced;
    }

    @Override
    public MenuEntry createMenuEntry(int index) {
        return addMenuEntry("", "", 30, 30, 0, 0, false, index);
    }

    public MenuEntry addMenuEntry(final String option, final String target, final int identifier, final int opcode, final int param0, final int param1, final boolean forceLeftClick, final int index) {
        // At 500 entries nothing is added and null is returned.
        if (menuCount >= 500) {
            return null;
        }

        int idx = index;
        // A negative index counts from the end: with menuCount 3, -1 gives 3 (append), -2 gives 2
        // (before the last entry), and -5 gives -1, which returns null.
        if (idx < 0) {
            idx = menuCount + idx + 1;
            if (idx < 0) {
                return null;
            }
        }

        // Insertion shifts every later entry up by one; the whole array goes back through
        // setMenuEntries so the deque and count are rebuilt together.
        if (idx < menuCount) {
            // insert
            MenuEntry[] oldEntries = Client.client.getMenuEntries();

            MenuEntry[] entries = new MenuEntry[oldEntries.length + 1];
            // The constructor takes opcode before identifier, the reverse of this method's
            // parameters.
            MenuEntryImpl newEntry = new MenuEntryImpl(option, target, opcode, identifier, param0, param1, forceLeftClick, -1);

            int oi = 0;
            for (int i = 0; i < entries.length; i++) {
                if (i == idx) {
                    entries[i] = newEntry;
                } else {
                    entries[i] = oldEntries[oi++];
                }
            }

            Client.client.setMenuEntries(entries);
            // The entry is read back from the refilled deque at the position it was placed.
            return getMenuEntryAt(idx);
        } else if (idx == menuCount) {
            // append
            MenuEntry[] oldEntries = Client.client.getMenuEntries();
            MenuEntry[] entries = Arrays.copyOf(oldEntries, oldEntries.length + 1);
            MenuEntryImpl newEntry = new MenuEntryImpl(option, target, opcode, identifier, param0, param1, forceLeftClick, -1);
            entries[entries.length - 1] = newEntry;
            Client.client.setMenuEntries(entries);
            return getMenuEntryAt(idx);
        }

        // An index past the end, such as 5 with menuCount 3, adds nothing.
        return null;
    }

    public MenuEntryImpl getMenuEntryAt(int index) {
        int idx = 0;
        // Linear walk; a negative index or one at or past the deque's size yields null.
        for (MenuEntryImpl e = (MenuEntryImpl) menuQueue.first(); e != null; e = (MenuEntryImpl) menuQueue.next(), idx++) {
            if (idx == index) {
                return e;
            }
        }

        return null;
    }

    @Override
    public MenuEntry[] getMenuEntries() {
        if (menuCount < 0) {
            return new MenuEntry[0];
        } else {
            // The array is sized by menuCount, not the deque: surplus nodes are skipped and
            // missing ones leave null slots.
            MenuEntry[] entries = new MenuEntry[menuCount];
            if (entries.length <= 0) {
                return entries;
            } else {
                int idx = 0;

                for (MenuEntryImpl e = (MenuEntryImpl) menuQueue.first(); e != null; e = (MenuEntryImpl) menuQueue.next()) {
                    if (idx < entries.length) {
                        entries[idx] = e;
                    }

                    ++idx;
                }

                return entries;
            }
        }
    }

    static void updateMenuSize() {
        // Starts from the width of the heading text so the menu is never narrower than it.
        int newWidth = Client.getMenuFont().getTextWidth(ViewTransform.chooseOption);

        for (MenuEntryImpl e = (MenuEntryImpl) menuQueue.first(); e != null; e = (MenuEntryImpl) menuQueue.next()) {
            int fw = Client.getMenuFont().getTextWidth(MenuEntryImpl.describeOption(e));
            if (fw > newWidth) {
                newWidth = fw;
            }
        }

        // Adds 8 pixels to the widest text; the height is then recomputed from the new width.
        newWidth += 8;
        menuWidth = newWidth;
        MenuLayout.updateMenuHeight();
    }

    public static MenuEntryImpl getLastMenuEntry() {
        MenuEntryImpl e = null;

        for(MenuEntryImpl node = (MenuEntryImpl) menuQueue.first(); node != null; node = (MenuEntryImpl) menuQueue.next()) {
            e = node;
        }

        return e;
    }

    @Override
    public void setMenuEntries(MenuEntry[] entries) {
        boolean previousValid = false;
        // The hover entry counts as tracking the menu only if all eight fields match the old last
        // entry, checked before the deque is cleared.
        if (previousHoverEntry != null && menuCount > 0) {
            MenuEntryImpl last = getLastMenuEntry();
            previousValid = previousHoverEntry.getOpcode() == last.getOpcode() && previousHoverEntry.getIdentifier() == last.getIdentifier() && previousHoverEntry.getOption().equals(last.getOption()) && previousHoverEntry.getTarget().equals(last.getTarget()) && previousHoverEntry.getParam0() == last.getParam0() && previousHoverEntry.getParam1() == last.getParam1() && previousHoverEntry.getItemId() == last.getItemId() && previousHoverEntry.getWorldViewId() == last.getWorldViewId();
        }

        menuQueue.clear();

        for (MenuEntry e : entries) {
            // Each entry must be a HashNode, since the deque links the given objects themselves.
            menuQueue.addLast((HashNode) e);
        }

        menuCount = entries.length;
        // When the hover entry matched the old last entry, it takes the new last entry's values so
        // it keeps tracking that position; param0 is stored in its index field, and the identifier as
        // the entry's whole tag, which a game-object entry's getIdentifier would cut to the object id.
        if (previousValid && previousHoverEntry != null && menuCount > 0) {
            previousHoverEntry.option = entries[entries.length - 1].getOption();
            previousHoverEntry.target = entries[entries.length - 1].getTarget();
            previousHoverEntry.index = entries[entries.length - 1].getParam0();
            previousHoverEntry.param1 = entries[entries.length - 1].getParam1();
            previousHoverEntry.opcode = entries[entries.length - 1].getOpcode();
            previousHoverEntry.identifier = ((MenuEntryImpl) entries[entries.length - 1]).identifier;
            previousHoverEntry.setWorldViewId(entries[entries.length - 1].getWorldViewId());
        }

        if (ClientSettings.autoResize) {
            updateMenuSize();
        }
    }

    @Override
    public void removeMenuEntry(MenuEntry e) {
        ((MenuEntryImpl) e).unlink();
        menuCount--;
    }

    @Override
    public int getMenuX() {
        // Only menuWidth is written in this class, by updateMenuSize; the position and height are
        // read as stored.
        return menuX;
    }

    @Override
    public int getMenuY() {
        return menuY;
    }

    @Override
    public int getMenuWidth() {
        return menuWidth;
    }

    @Override
    public int getMenuHeight() {
        return menuHeight;
    }
}
