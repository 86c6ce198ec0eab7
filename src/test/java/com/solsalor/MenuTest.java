/*
 * Tests menu behaviour at several levels. A left click on a freshly created widget entry writes
 * its packet. Sorting keeps deprioritized entries. Removing an absent entry leaves a submenu
 * intact. Clearing a parent detaches a child. An object entry's identifier round-trips. Replacing
 * the menu updates the recorded drag entry to the new object entry's tag. Tests that change static
 * client state put it back in finally blocks, so later tests see what they started with.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

import org.junit.jupiter.api.Test;

/** The menu job: the entry on top of the menu run by a left click, sent as the client's packet. */
class MenuTest {

    @Test
    void leftClickRunsTheTopEntryAndSendsItsWidgetOp() {
        if (Client.getInstance() == null) {
            new Client();
        }
        // Saves the shared static loaded flags and widget groups so the finally block can restore
        // them for other tests.
        boolean[] loaded = InterfaceState.loaded;
        Widget2[][] groups = AbstractRenderer.tileSprites;
        // Every group is marked loaded, and the groups array is replaced by an empty one that will
        // hold only group 182.
        InterfaceState.loaded = new boolean[1600];
        Arrays.fill(InterfaceState.loaded, true);
        AbstractRenderer.tileSprites = new Widget2[1600][];
        Widget2 button = new Widget2();
        // Ops 1 and 2 enabled (click mask bits 1 and 2).
        button.flags = 6;
        // The button is child 6 of group 182; the entry's param1 packs them as 182 << 16 | 6 =
        // 11927552 + 6 = 11927558.
        AbstractRenderer.tileSprites[182] = new Widget2[] {null, null, null, null, null, null, button};
        // createEntry returns the new entry's index and appends it as the last node of menuQueue;
        // that node is kept so the finally block can unlink it.
        int index = MenuFilter.createEntry(MenuAction.CC_OP.getId(), -1, 2L, "", -1, "Logout", 182 << 16 | 6);
        HashNode entry = MenuManager.menuQueue.last();
        // With the write position at zero, the buffer afterwards holds only what the click wrote.
        Network.outBuffer.pos = 0;
        try {
            MenuClickHandler.handleClick(null);
        } finally {
            // The undo runs even if the click throws, so the menu count and queue are left as they
            // were.
            entry.unlink();
            MenuManager.menuCount--;
            InterfaceState.loaded = loaded;
            AbstractRenderer.tileSprites = groups;
        }

        // After the decrement the count is back to its value before createEntry, which is the
        // index the entry was given.
        assertEquals(MenuManager.menuCount, index);
        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        // The bytes are a leading 37, then 11927558 as a big-endian int (0, 182, 0, 6), then two
        // bytes of -1.
        assertArrayEquals(new byte[] {37, 0, (byte) 182, 0, 6, -1, -1}, sent);
    }

    @Test
    void theSortKeepsEveryDeprioritizedEntry() {
        if (Client.getInstance() == null) {
            new Client();
        }
        // No font is loaded, so resizing on setMenuEntries is turned off.
        ClientSettings.autoResize = false;
        MenuEntryImpl cancel = new MenuEntryImpl("Cancel", "", 1005, 0L, 0, 0, false, -1);
        MenuEntryImpl goblin = new MenuEntryImpl("Attack", "Goblin", MenuAction.NPC_SECOND_OPTION.getId(), 1L, 0, 0, false, -1);
        MenuEntryImpl rat = new MenuEntryImpl("Attack", "Rat", MenuAction.NPC_SECOND_OPTION.getId(), 2L, 0, 0, false, -1);
        goblin.setDeprioritized(true);
        rat.setDeprioritized(true);
        Client.getInstance().setMenuEntries(new MenuEntry[] {cancel, goblin, rat});

        // Both Attack entries are deprioritized; the sort must neither drop them nor change their
        // order after Cancel.
        MenuProcessor.sortAndPruneMenu();

        assertArrayEquals(new MenuEntry[] {cancel, goblin, rat}, Client.getInstance().getMenuEntries());
    }

    @Test
    void removingAnEntryThatIsNotInASubmenuLeavesTheSubmenuAsItIs() {
        // The submenu hangs off an Open Box entry and gets two child entries.
        Menu submenu = new MenuEntryImpl("Open", "Box", 30, 30L, 0, 0, false, -1).createSubMenu();
        MenuEntry first = submenu.createMenuEntry(-1);
        MenuEntry second = submenu.createMenuEntry(-1);

        // This Close entry was never added to the submenu, so both children must stay, in order.
        submenu.removeMenuEntry(new MenuEntryImpl("Close", "Box", 30, 30L, 0, 0, false, -1));

        assertArrayEquals(new MenuEntry[] {first, second}, submenu.getMenuEntries());
    }

    @Test
    void anEntrySetToNoParentLeavesItsParent() {
        MiniMenuOption parent = new MiniMenuOption("Open", "Box", 30, 30L, 0, 0, false);
        MiniMenuOption child = new MiniMenuOption("Take", "Box", 31, 30L, 0, 0, false);
        child.setParent(parent);

        // Setting no parent must also update the parent's side, so its childCount drops back to 0.
        child.setParent(null);

        assertEquals(0, parent.childCount);
        assertNull(child.getParent());
    }

    @Test
    void anObjectEntryGivesBackTheIdentifierSetOnIt() {
        MenuEntryImpl open = new MenuEntryImpl("Open", "Box", MenuAction.GAME_OBJECT_FIRST_OPTION.getId(), 30L, 0, 0, false, -1);

        // For a game-object option the identifier can be held as a packed ObjectHash tag, as the
        // last test shows, yet the plain id set here must come back from the getter.
        open.setIdentifier(77);

        assertEquals(77, open.getIdentifier());
    }

    @Test
    void theDraggedEntryFollowingANewLastObjectEntryKeepsItsTag() {
        if (Client.getInstance() == null) {
            new Client();
        }
        // A fresh top-level view whose id goes into the entry tags below.
        Client.topLevelWorldView = new WorldView(-1, 104, 104, 0, null);
        int view = Client.topLevelWorldView.id;
        MenuEntryImpl use = new MenuEntryImpl("Use", "Rope", MenuAction.CC_OP.getId(), 1L, 3, 9764864, false, view);
        // Use is the only queued entry, matching the count of 1.
        MenuManager.menuQueue.addLast(use);
        MenuManager.menuCount = 1;
        // As MenuProcessor records the entry an item drag starts on.
        MenuManager.previousHoverEntry = new HoverEntry();
        MenuManager.previousHoverEntry.index = use.param0;
        MenuManager.previousHoverEntry.param1 = use.param1;
        MenuManager.previousHoverEntry.opcode = use.id;
        MenuManager.previousHoverEntry.identifier = use.identifier;
        MenuManager.previousHoverEntry.target = use.target;
        MenuManager.previousHoverEntry.option = use.option;
        // Tags a loc at 10,12 of type 2 with id 1234 in this view; the Open entry carries the
        // whole tag as its identifier.
        long tag = ObjectHash.pack(0, 10, 12, 2, false, 1234, view);
        MenuEntryImpl open = new MenuEntryImpl("Open", "Box", MenuAction.GAME_OBJECT_FIRST_OPTION.getId(), tag, 10, 12, false, view);

        // The menu's size needs the game's fonts, which no test loads.
        ClientSettings.autoResize = false;
        try {
            // The new menu holds only Open, which becomes the last object entry that the hover
            // entry follows.
            Client.getInstance().setMenuEntries(new MenuEntry[] {open});
        } finally {
            // Restores sizing and empties the queue even if setting the entries throws.
            ClientSettings.autoResize = true;
            MenuManager.menuQueue.clear();
            MenuManager.menuCount = 0;
        }

        // The hover entry now follows Open. Its raw identifier is the whole tag, while
        // getIdentifier unpacks the id 1234 from it.
        assertEquals(1234, MenuManager.previousHoverEntry.getIdentifier());
        assertEquals(tag, MenuManager.previousHoverEntry.identifier);
        // Cleared so later tests don't start with a hover entry.
        MenuManager.previousHoverEntry = null;
    }
}
