/*
 * Checks that refreshing the open menu takes off the entries the current rules reject. It builds
 * Cancel, Walk here and Examine with walking enabled and the menu open, refreshes, then expects
 * Walk here gone, the other two in their order and a count of two.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

import org.junit.jupiter.api.Test;

class MenuRefreshTest {

    @Test
    void aRefreshTakesTheEntriesTheRulesNowRejectOffTheOpenMenuAndItsCount() {
        // The client lives in a static instance that can outlast one test, so it is created only
        // when none exists yet.
        if (Client.getInstance() == null) {
            new Client();
        }
        // No font is loaded here, so the menu is not sized again when its entries are set.
        ClientSettings.autoResize = false;
        MenuEntryImpl cancel = new MenuEntryImpl("Cancel", "", 1005, 0L, 0, 0, false, -1);
        MenuEntryImpl walk = new MenuEntryImpl("Walk here", "", MenuAction.WALK.getId(), 0L, 0, 0, false, -1);
        MenuEntryImpl examine = new MenuEntryImpl("Examine", "Tree", MenuAction.EXAMINE_OBJECT.getId(), 1L, 0, 0, false, -1);
        Client.getInstance().setMenuEntries(new MenuEntry[] {cancel, walk, examine});
        Client.walkEnabled = true;
        // Marks the menu as open, since the refresh is tested on an open menu.
        Client.menuState = 1;

        InterfaceManager.refreshMenu();

        // Three entries in and Walk here out gives 3 − 1 = 2, and the array keeps Cancel before
        // Examine.
        assertEquals(2, MenuManager.menuCount);
        assertArrayEquals(new MenuEntry[] {cancel, examine}, Client.getInstance().getMenuEntries());
    }
}
