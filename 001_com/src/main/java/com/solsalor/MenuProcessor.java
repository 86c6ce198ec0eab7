/*
 * Reorders the client's menu entry queue and turns mouse clicks into menu actions, alongside a
 * counted network flush and a routine that drops several static buffers. processMenuInput first
 * calls sortAndPruneMenu and posts PostMenuSort, then works only while no region loader and no
 * scene root are set. With the menu closed, a click on certain entry types starts a region-loader
 * hold, otherwise the menu is laid out or the click goes to MenuClickHandler. With the menu open,
 * leaving the padded menu and popup closes both, and a click runs the entry under the pointer,
 * then closes. All state is shared through static fields of MenuManager, PopupMenu, SampleRecorder
 * and Client.
 */
package com.solsalor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MenuAction;
import net.runelite.api.events.PostMenuSort;

public class MenuProcessor extends MenuHandlerBase {

    /** The varps (the player settings that the server and the interfaces set), by varp id. */
    public static int[] configs;
    static AdvancedMemoryCache cache;
    static long[] keyBuffer;
    static String prefixB;
    static byte[][] chunks;
    static String prefixA;
    static int chunkIndex;
    /**
     * Shadowed by the local mouseX in processMenuInput, which reads Client.mouseX instead; nothing
     * in this class reads this field.
     */
    static int mouseX;
    static int pendingCount;

    static {
        // Holds varp ids 0 to 5999; clearCaches sets this to null, so any reader after that call
        // sees null.
        configs = new int[6000];
        cache = new AdvancedMemoryCache(2);
        keyBuffer = new long[32];
        chunkIndex = 0;
        prefixA = "glow3:";
        prefixB = "glow3:";
        mouseX = 0;
    }

    public MenuProcessor() {
    }

    /**
     * Flushes PacketQueue on every call, but only during game states 25 and 30 counts calls and,
     * each 50th call or when force is set, sends a byte 202 with everything buffered in
     * Network.outBuffer.
     */
    static final void flushNetwork(boolean force) {
        PacketQueue.flush();

        if (30 == Client.gameState
            || Client.gameState == 25) {
            ThrottleState.tickCount++;
            // Example: with tickCount at 49 this call raises it to 50 and sends; with force true
            // it sends at once, whatever the count.
            if (ThrottleState.tickCount >= 50 || force) {
                ThrottleState.tickCount = 0;

                // The counter resets even when nothing is sent because the connection is lost or
                // there is no socket.
                if (!Network.lost
                    && null != Network.socket) {
                    Network.outBuffer.writeByte(202);

                    try {
                        Network.socket.write(
                            Network.outBuffer.data, 0,
                            Network.outBuffer.pos);
                        // Resetting pos only after a successful write keeps the buffered bytes for
                        // the caught-failure path.
                        Network.outBuffer.pos = 0;
                    } catch (IOException e) {
                        // After a failed write, pos is not reset and no later call writes again
                        // until Network.lost is cleared.
                        Network.lost = true;
                    }
                }
                PacketQueue.flush();
            }
        }
    }

    /**
     * Rebuilds primaryMenuQueue from menuQueue: entries with id below 1000, plus the one
     * GAME_OBJECT_FIFTH_OPTION entry whose identifier is 2954, come first in the order seen, then
     * deprioritized entries, then the remaining menuQueue is passed to primaryMenuQueue.add.
     */
    public static final void sortAndPruneMenu() {
        MenuManager.primaryMenuQueue.clear();

        List<MenuEntryImpl> deprioritized = new ArrayList<>();

        for (MenuEntryImpl item = (MenuEntryImpl) MenuManager.menuQueue
            .getFirst(); item != null; item = (MenuEntryImpl) MenuManager.menuQueue
            .getNext()) {

            String name = item.target;

            // Every flagged entry is unlinked and re-added after the loop, in the order seen.
            if (item.isDeprioritized()) {
                item.unlink();
                deprioritized.add(item);
            } else {

                // Empty branch: entries with id 1000 or more, other than that one
                // option/identifier pair, stay in menuQueue.
                if (item.id >= 1000
                    && (item.id != (MenuAction.GAME_OBJECT_FIFTH_OPTION
                    .getId()) || item
                    .getIdentifier() != 2954)) {

                } else {
                    item.unlink();
                    MenuManager.primaryMenuQueue.add(item);
                }

                // An option of "null" in any case removes the entry from whichever queue now holds
                // it and lowers menuCount; deprioritized entries never reach this check.
                if (item.option.equalsIgnoreCase("null")) {
                    item.unlink();
                    --MenuManager.menuCount;
                }
            }
        }

        for (MenuEntryImpl entry : deprioritized) {
            MenuManager.primaryMenuQueue.add(entry);
        }

        // Runs last so the entries still in menuQueue follow everything moved above.
        MenuManager.primaryMenuQueue.add(MenuManager.menuQueue);
    }

    /**
     * Sorts first and posts PostMenuSort so subscribers see the sorted menu before any click is
     * matched against it.
     */
    static final void processMenuInput(WorldView view) {
        MenuProcessor
            .sortAndPruneMenu();
        Client.getInstance().getCallbacks().post(new PostMenuSort());
        // All input handling is skipped while a region loader or scene root is set.
        if (null == SampleRecorder.regionLoader
            && ViewStateHolder.sceneRoot == null) {
            int clickMode = MouseInput.clickMode;

            if (!MenuManager.menuOpen) {
                if (clickMode == 1 && MenuManager.menuCount > 0) {
                    MenuEntryImpl hovered;
                    hovered = (MenuEntryImpl) MenuManager
                        .getHoveredEntry();

                    // No action when nothing is hovered or the hovered entry is the queue's head
                    // node.
                    if (null == hovered || MenuManager.menuQueue.head == hovered) {
                        return;
                    }

                    int opcode = hovered.id;
                    // The ~ tests are equalities, since ~x equals -x-1: the opcodes accepted are
                    // 25, 23, 48, 7, 13, 47, 5, 43, 35, 58, 22 and 1006.
                    if (-26 == ~opcode || opcode == 23 || 48 == opcode
                        || ~opcode == -8 || 13 == opcode
                        || ~opcode == -48 || -6 == ~opcode
                        || opcode == 43 || -36 == ~opcode
                        || opcode == 58 || -23 == ~opcode
                        || opcode == 1006) {
                        int param0 = hovered.param0;
                        int param1 = hovered.param1;
                        WidgetConfigNodeImpl definition = Widget2
                            .getClickMask(
                                Client
                                    .loadRegion(param1));
                        // Either check on the entry's widget definition is enough to begin the
                        // hold below instead of a normal click.
                        if (definition
                            .isInteractable((byte) -9)
                            || definition.matchesMask(572878952)) {
                            if (null != SampleRecorder.regionLoader
                                && !SceneItemLayer.enabled
                                && CacheDownloader.frameIndex != 1
                                && !Client.isDragging()
                                && MenuManager.menuCount > 0) {
                                HoverEntry.restorePreviousEntry(
                                    FrameThrottle.instanceCount,
                                    ModelBuilder.stage);
                            }

                            // Starts a hold: clears drag ticks, loads the region for param1 and
                            // records the press position and param0 as the source slot.
                            ClientGameTick.dragTicks = 0;
                            SceneItemLayer.enabled = false;

                            if (SampleRecorder.regionLoader != null) {
                                Client.refreshRegion(
                                    SampleRecorder.regionLoader);
                            }

                            SampleRecorder.regionLoader = Client
                                .loadRegion(param1);
                            FrameThrottle.instanceCount = Client.mouseX;
                            ModelBuilder.stage = Client.mouseY;
                            ClientGameTick.dragFromSlot = param0;

                            if (MenuManager.menuCount >= 0) {
                                // Copies the hovered entry's fields into a new HoverEntry, which
                                // HoverEntry.restorePreviousEntry can later use.
                                MenuManager.previousHoverEntry = new HoverEntry();
                                MenuManager.previousHoverEntry.index = hovered.param0;
                                MenuManager.previousHoverEntry.param1 = hovered.param1;
                                MenuManager.previousHoverEntry.opcode = hovered.id;
                                MenuManager.previousHoverEntry.identifier = hovered.identifier;
                                MenuManager.previousHoverEntry.target = hovered.target;
                                MenuManager.previousHoverEntry.option = hovered.option;
                                MenuManager.previousHoverEntry.forceLeftClickFlag = hovered.forceLeftClickFlag;
                            }

                            Client.refreshRegion(
                                SampleRecorder.regionLoader);
                            // Returning here means neither layoutMenu nor handleClick runs for
                            // this click.
                            return;
                        }
                    }
                }

                // When shouldOpenMenu agrees, a click is treated as an open-menu request, so the
                // draw below runs and handleClick does not.
                if (clickMode == 1
                    && MenuManager.shouldOpenMenu(true)) {
                    clickMode = 2;
                }

                // Reads as ((clickMode 2, or a dirty region loader) with at least one entry) or a
                // forced refresh; the forced refresh lays out the menu even when it is empty.
                if ((clickMode == 2 || SampleRecorder.regionLoader != null
                    && SampleRecorder.regionLoader.dirty)
                    && MenuManager.menuCount > 0 || Client.forceMenuRefresh) {
                    MenuLayout.layoutMenu(Client.mouseX,
                        Client.mouseY);
                    Client.forceMenuRefresh = false;
                }

                // Reached only when shouldOpenMenu declined, since an accepted click became mode 2
                // above.
                if (clickMode == 1 && MenuManager.menuCount > 0) {
                    MenuClickHandler.handleClick(
                        view);
                }

            } else {

                // Any mode other than a click checks whether the pointer has left the open menu.
                if (clickMode != 1) {
                    int pointerY = Client.mouseY;
                    int pointerX = MouseInput.cursorX;
                    // The ~ comparisons reverse order, so this is 0 only when a popup exists and
                    // the pointer lies within 10 pixels of its bounds on every side.
                    int outsidePopup = (PopupMenu.sharedInstance != null
                        && ~(PopupMenu.sharedInstance.menuX - 10) >= ~pointerX
                        && ~pointerX >= ~(PopupMenu.sharedInstance.menuWidth + (
                        PopupMenu.sharedInstance.menuX + 10))
                        && ~(-10 + PopupMenu.sharedInstance.menuY) >= ~pointerY
                        && ~pointerY >= ~(PopupMenu.sharedInstance.menuHeight + (
                        PopupMenu.sharedInstance.menuY + 10)))
                        ? 0
                        : 1;
                    // Is 1 when the pointer is more than 10 pixels outside the main menu on any
                    // side; the x test uses MouseInput.cursorX while y uses Client.mouseY.
                    int outsideMenu = ((~pointerX > ~(MenuManager.menuX - 10)
                        || ~pointerX < ~(MenuManager.menuWidth + (
                        MenuManager.menuX + 10))
                        || ~(-10 + MenuManager.menuY) < ~pointerY
                        || ~pointerY < ~(MenuManager.menuHeight + (
                        MenuManager.menuY + 10))))
                        ? 1
                        : 0;

                    // The menu closes only when the pointer is outside both padded areas.
                    if (outsideMenu != 0 && outsidePopup != 0) {
                        MenuManager.menuOpen = false;
                        PopupMenu.sharedInstance = null;
                        PopupMenu.hoveredEntry = null;
                        MenuCloser.close(
                            MenuManager.menuX,
                            MenuManager.menuWidth,
                            MenuManager.menuY,
                            MenuManager.menuHeight);
                    }
                }

                if (clickMode == 1) {
                    int menuX = MenuManager.menuX;
                    int menuY = MenuManager.menuY;
                    int menuWidth = MenuManager.menuWidth;
                    int mouseX = Client.mouseX;
                    int mouseY = Client.mouseY;
                    int selectedRow = -1;
                    boolean useMainMenu = true;

                    // Rows are counted without the first menuHoverIndex entries.
                    int rowCount = (MenuManager.menuCount
                        - MenuManager.menuHoverIndex);

                    for (int row = 0; row < rowCount; row++) {
                        int rowY;

                        // The header layout shifts every row down by 4 pixels
                        if (MenuLayout.largeHeader) {
                            // Row 0 is drawn lowest: with menuY 100 and 3 rows, row 0 gets rowY
                            // 161 and row 2 gets rowY 131, before the 4-pixel shift.
                            rowY = menuY + (-row + (rowCount - 1)) * 15 + 31 + 4;
                        } else {
                            rowY = menuY + (-row + (rowCount - 1)) * 15 + 31;
                        }

                        // Means menuX < mouseX < menuX + menuWidth and rowY - 13 < mouseY < rowY +
                        // 3, a 15-pixel band per row, so bands never overlap.
                        if (~mouseX < ~menuX && ~(menuX + menuWidth) < ~mouseX
                            && rowY - 13 < mouseY
                            && ~(3 + rowY) < ~mouseY) {
                            selectedRow = row;
                        }
                    }

                    // The popup is tested only when no main menu row is under the pointer.
                    if (selectedRow == -1
                        && PopupMenu.sharedInstance != null
                        && null != PopupMenu.sharedInstance.entries) {
                        useMainMenu = false;
                        menuX = PopupMenu.sharedInstance.menuX;
                        menuY = PopupMenu.sharedInstance.menuY;
                        menuWidth = PopupMenu.sharedInstance.menuWidth;
                        mouseX = Client.mouseX;
                        mouseY = Client.mouseY;
                        selectedRow = -1;

                        // Uses the same row geometry as the main menu, with the popup's entry
                        // count in place of menuCount.
                        for (int row = 0; row < (PopupMenu.sharedInstance.entries.length -
                            MenuManager.menuHoverIndex); row++) {
                            int rowY;

                            if (MenuLayout.largeHeader) {
                                rowY = menuY
                                    + (PopupMenu.sharedInstance.entries.length - MenuManager.menuHoverIndex - 1 - row)
                                    * 15 + 31 + 4;
                            } else {
                                rowY = menuY + 15 * (-row
                                    + (PopupMenu.sharedInstance.entries.length -
                                    MenuManager.menuHoverIndex - 1))
                                    + 31;
                            }

                            if (~mouseX < ~menuX
                                && ~(menuX + menuWidth) < ~mouseX
                                && rowY - 13 < mouseY
                                && ~(3 + rowY) < ~mouseY) {
                                // A popup hit runs its entry directly; selectedRow stays -1 and
                                // useMainMenu false, so the main menu step below is skipped.
                                ActionExecutor.execute(
                                    PopupMenu.sharedInstance.entries[row],
                                    view);
                                break;
                            }
                        }
                    }

                    // Walks menuQueue in order; the index matches the row number because row 0,
                    // the lowest row, is the first queued entry.
                    if (selectedRow != -1 && useMainMenu) {
                        int row = 0;
                        MenuEntryImpl entry = (MenuEntryImpl) MenuManager.menuQueue
                            .getFirst();

                        for (; entry != null; entry = (MenuEntryImpl) MenuManager.menuQueue
                            .getNext()) {
                            if (row == selectedRow) {
                                ActionExecutor.execute(
                                    entry,
                                    view);
                                break;
                            }

                            ++row;
                        }
                    }

                    // Every click on an open menu closes it, whether or not a row was hit.
                    PopupMenu.sharedInstance = null;
                    PopupMenu.hoveredEntry = null;
                    MenuManager.menuOpen = false;
                    MenuCloser.close(
                        MenuManager.menuX,
                        MenuManager.menuWidth,
                        MenuManager.menuY,
                        MenuManager.menuHeight);
                }
            }
        }
    }

    /**
     * Sets six static buffers to null; chunkIndex, mouseX and pendingCount keep their values, and
     * force appears only in the error context.
     */
    public static void clearCaches(boolean force) {
        try {
            MenuProcessor.configs = null;
            MenuProcessor.cache = null;
            MenuProcessor.keyBuffer = null;
            MenuProcessor.prefixB = null;
            MenuProcessor.chunks = null;
            MenuProcessor.prefixA = null;
        } catch (RuntimeException ex) {
            // Wraps any runtime failure with a context string that includes the force value.
            throw ErrorReporter.wrap(ex, "ah.C(" + force + ")");
        }
    }
}
