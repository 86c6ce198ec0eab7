/*
 * Runs one interface pass over a hand-built widget group 0 and checks two results. One is the menu
 * built from the ops of the widgets under the mouse. The other is the inventory cell a dragged
 * item is over, found by the separate hover step. Widgets are made with their resolved sizes
 * already set, so the pass needs no layout. Setup marks group 0 as loaded, and teardown clears the
 * static widget table, menu queue and drag source so tests stay independent.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MenuAction;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game tick's interface pass (Viewport.processInterface): the menu of the widgets under the mouse,
 * and the cell a dragged item is over (ClientState.processHover).
 */
class ViewportTest {
    private Widget2 root;

    /**
     * Sets resolvedWidth and resolvedHeight directly, the size the hit tests read, instead of
     * leaving them to be resolved from width and height.
     */
    private static Widget2 widget(int child, int parent, int type, int x, int y, int width, int height) {
        Widget2 widget = new Widget2();
        widget.uid = child;
        widget.parentId = parent;
        widget.type = type;
        widget.x = x;
        widget.y = y;
        widget.resolvedWidth = width;
        widget.resolvedHeight = height;
        return widget;
    }

    private static List<MenuEntryImpl> menu() {
        List<MenuEntryImpl> entries = new ArrayList<>();
        // Walks the menu queue from first to last entry: Cancel comes first and the left-click
        // option last.
        for (MenuEntryImpl e = (MenuEntryImpl) MenuManager.menuQueue.getFirst(); e != null;
                e = (MenuEntryImpl) MenuManager.menuQueue.getNext()) {
            entries.add(e);
        }
        return entries;
    }

    @BeforeEach
    void interfaceGroupZero() {
        new Client();
        InterfaceState.loaded = new boolean[] {true};
        // A 200 by 200 root with parent -1 holds the group's other widgets.
        root = widget(0, -1, 0, 0, 0, 200, 200);
        MenuManager.menuOpen = false;
        Client.viewportWidth = 0;
    }

    @AfterEach
    void clear() {
        AbstractRenderer.tileSprites = null;
        InterfaceState.loaded = null;
        SampleRecorder.regionLoader = null;
        MenuManager.menuQueue.clear();
        MenuManager.menuCount = 0;
    }

    @Test
    void theOpsOfTheWidgetsUnderTheMouseMakeTheMenuWithTheFirstOpOnTop() {
        Widget2 box = widget(1, 0, 5, 10, 10, 20, 20);
        // The null op is skipped, so the box gives two entries, which with Cancel makes three.
        box.actions = new String[] {"Open", null, "Close"};
        box.name = "Box";
        box.index = 3;
        box.tooltip = "A box";
        Widget2 hidden = widget(2, 0, 5, 10, 10, 20, 20);
        hidden.actions = new String[] {"Take"};
        // The hidden widget overlaps the mouse too, but its Take op must not reach the menu; the
        // widget at 100, 100 is not under (15, 25) at all.
        hidden.hidden = true;
        Widget2 elsewhere = widget(3, 0, 5, 100, 100, 20, 20);
        elsewhere.actions = new String[] {"Use"};
        AbstractRenderer.tileSprites = new Widget2[][] {{root, box, hidden, elsewhere}};
        Client.mouseX = 15;
        Client.mouseY = 25;

        Viewport.processInterface(0, 0, 0, 765, 0, 0, 503);

        List<MenuEntryImpl> menu = menu();
        assertEquals(3, menu.size());
        assertEquals("Cancel", menu.get(0).option);
        MenuEntryImpl close = menu.get(1);
        MenuEntryImpl open = menu.get(2);
        assertEquals("Close", close.option);
        // An entry's identifier is its op's 1-based position: Close is op 3 and Open op 1.
        assertEquals(3L, close.identifier);
        // The last entry is the left-click one: the widget's first op.
        assertEquals("Open", open.option);
        assertEquals("Box", open.target);
        assertEquals(MenuAction.CC_OP.getId(), open.id);
        assertEquals(1L, open.identifier);
        // param0 carries the widget's index (3) and param1 its uid.
        assertEquals(3, open.param0);
        assertEquals(box.uid, open.param1);
        assertSame(box, ClientGameTick.hoveredComponent);
        assertSame(box, ClientGameTick.tooltipHover);
    }

    @Test
    void aDraggedItemTargetsTheInventoryCellUnderTheMouseAndNotTheGapBetweenCells() {
        // Four columns by two rows of 32-pixel cells, 10 apart across and 4 down.
        Widget2 inventory = widget(1, 0, 2, 20, 40, 4 * 42, 2 * 36);
        inventory.width = 4;
        inventory.height = 2;
        inventory.itemSpacingX = 10;
        inventory.itemSpacingY = 4;
        inventory.inventoryItems = new int[8];
        AbstractRenderer.tileSprites = new Widget2[][] {{root, inventory}};
        // Set to the inventory, which the pass then reports as the drag hover target and source
        // component.
        SampleRecorder.regionLoader = inventory;
        // The mouse is 5 px into column 2 and 5 px into row 1, so the slot is 1 * 4 + 2 = 6.
        Client.mouseX = 20 + 2 * 42 + 5;
        Client.mouseY = 40 + 36 + 5;

        Viewport.processInterface(0, 0, 0, 765, 0, 0, 503);
        assertSame(inventory, ClientGameTick.dragHoverTarget);
        ClientGameTick.dragTargetSlot = -1;
        ClientState.processHover(-1);
        assertEquals(6, ClientGameTick.dragTargetSlot);
        assertSame(inventory, ClientGameTick.dragSourceComponent);

        // Now 36 px into column 2's 42 px stride, past the 32 px cell and into the gap; the slot
        // is not reset, so it stays at the previous 6.
        Client.mouseX = 20 + 2 * 42 + 36;
        ClientState.processHover(-1);
        assertEquals(6, ClientGameTick.dragTargetSlot);
    }
}
