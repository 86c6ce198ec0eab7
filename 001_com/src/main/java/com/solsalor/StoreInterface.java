/*
 * Builds and tears down a scrollable store view inside one widget group. configureSlot gives each
 * withdraw slot a five-column item grid sized for a maximum item count. initStoreMenu then stacks
 * the slots down the page, pushing each one below the item rows of those above it. addItemSlots
 * creates one item widget per filled cell, and the group array is replaced by its original widgets
 * plus these. setMenuOptions and updateSlotY use the shared menuOptions and slotYs state that
 * initStoreMenu reads or fills, and reset cuts the group back to its original widgets.
 */
package com.solsalor;

import java.util.ArrayList;

/**
 * Rebuilds the widget group at AbstractRenderer.tileSprites[0x2df] so its ten withdraw slots stack
 * vertically, each followed by generated item widgets. The first 161 entries are the group's own
 * widgets.
 */
public class StoreInterface {
    /**
     * evenSlotIds, oddSlotIds and slotIds are parallel, so index i in each refers to the same slot
     * row.
     */
    public static final int[] evenSlotIds = {0x84, 0x86, 0x88, 0x8A, 0x8C, 0x8E, 0x90, 0x92, 0x94, 0x96};
    public static final int[] oddSlotIds = {0x83, 0x85, 0x87, 0x89, 0x8B, 0x8D, 0x8F, 0x91, 0x93, 0x95};
    public static final int[] slotIds = {0x97, 0x98, 0x99, 0x9A, 0x9B, 0x9C, 0x9D, 0x9E, 0x9F, 0xA0}; //withdraw slots
    /**
     * initStoreMenu fills each entry with that slot's shifted top y, and updateSlotY reads it as a
     * scroll target.
     */
    public static final int[] slotYs = {0, 0, 0, 0, 0, 0, 0, 0, 0 ,0};
    public static boolean overlayActive = false;
    /**
     * This one array is shared as the actions of every withdraw slot; setMenuOptions replaces it
     * rather than editing it in place.
     */
    public static String[] menuOptions = {"Withdraw-1", "Withdraw-5", "Withdraw-X", "Withdraw-All", "Favourite"};
    public static String storeLabel = "Store 1";

    public static void initStoreMenu() {
        overlayActive = true;

        Widget2[] widgets = AbstractRenderer.tileSprites[0x2df];
        Widget2[] widgetList;

        ArrayList<Widget2> itemWidgets = new ArrayList<>();

        int extraHeight = 0;

        // extraHeight totals the item rows of earlier slots. For example, a slot holding 7 items
        // gives 7 / 5 = 1 row, and the remainder of 2 adds a second row, so later slots move down
        // 160 pixels.
        for (int i = 0; i < slotIds.length; i++) {
            Widget2 widget = widgets[slotIds[i]];
            // A missing slot adds no height, and its slotYs entry keeps its old value.
            if (widget == null)
                continue;

            widgets[evenSlotIds[i]].y = widgets[evenSlotIds[i]].originalY + extraHeight;
            widgets[oddSlotIds[i]].y = widgets[oddSlotIds[i]].originalY + extraHeight;
            widgets[slotIds[i]].y = widgets[oddSlotIds[i]].originalY + 15 + extraHeight;
            widgets[slotIds[i]].actions = menuOptions;

            slotYs[i] = widgets[evenSlotIds[i]].originalY + extraHeight;

            // each row of five items takes 80 pixels
            int rem = widget.inventoryItems.length % 5;
            int length = widget.inventoryItems.length / 5;
            extraHeight += length * 80;
            if (rem > 0)
                extraHeight += 80;

            // This runs after the slot's y is set, so generated items follow the shifted position.
            addItemSlots(widgets[slotIds[i]], widgets, itemWidgets);
        }

        // The scroll height grows by the height of every item row added above.
        Widget2 scrollBar = widgets[129 + 1];
        scrollBar.scrollHeight = 220 + extraHeight;

        // Entries from 161 onward are the generated item widgets, in slot order.
        widgetList = new Widget2[161 + itemWidgets.size()];

        for (int i = 0; i < widgetList.length; i++) {
            if (i < 161) {
                widgetList[i] = widgets[i];
            } else {
                widgetList[i] = itemWidgets.get((i-161));
            }
        }

        AbstractRenderer.tileSprites[0x2df] = widgetList;

        // 0x2df0000 | id puts the group number 0x2df in the upper 16 bits and the slot id in the
        // lower 16 bits.
        for (int i = 0; i < slotIds.length; i++) {
            Widget2 widget = Client.lookupWidget(0x2df0000 | slotIds[i]);
            if (widget == null)
                continue;

            widget.actions = menuOptions;
        }

        WidgetRefresher.refresh
                (widgetList[130], 735);
    }

    public static void updateSlotY(int slot) {
        // The result indexes slotYs, so it must be 0 to 9. For example, slot 116 gives index 2,
        // and because of the absolute value, 112 also gives 2.
        int xy = Math.abs(slot - 114);
        Client.setScrollPosition(48169090, slotYs[xy]);
    }

    public static void addItemSlots(Widget2 parentWidget, Widget2[] widgets, ArrayList<Widget2> widgetList) {
        // x walks rows and y walks columns, so slot = row * 5 + column relies on the width of 5
        // that configureSlot sets. For example, row 1, column 2 is slot 7.
        for (int x = 0; x < parentWidget.height; x++) {
            for (int y = 0; y < parentWidget.width; y++) {
                int slot = (x * 5) + y;

                // Item ids are stored plus one, so 0 means an empty cell.
                if (parentWidget.inventoryItems[slot] > 0) {
                    ItemDefinition itemDef = ItemDefinition.fromItemId(parentWidget.inventoryItems[slot] - 1);

                    if (itemDef == null)
                        continue;

                    Widget2 widget = widgets[109].copy();
                    widget.parentId = parentWidget.parentId;
                    // With spacing 40 the stride is 72 pixels, so row 1 under a parent at y 100
                    // lands at 100 + 72 + 28 = 200.
                    widget.y = parentWidget.y + ((parentWidget.itemSpacingY + 32) * x) + 28;
                    widget.x = parentWidget.x + ((parentWidget.itemSpacingX + 32) * y) + 3;
                    widget.width = 20;
                    widget.height = 40;
                    widget.tooltip = itemDef.getId() == 5102 ? "Cadava berry seed" : (itemDef.getId() == 5106 ? "Poison ivy seed" : itemDef.getName());
                    widget.contentType = 0;
                    widget.actionType = 1;
                    widgetList.add(widget);
                }
            }
        }
    }

    public static void configureSlot(int maxItems, int slot) {
        Widget2 parentWidget = Client.lookupWidget(0x2df0000 | slot);
        if (parentWidget == null)
            return;

        parentWidget.x = 20;
        parentWidget.width = 5;
        // This is maxItems divided by 5, rounded up. For example, 12 items give 3 rows, or 15
        // cells.
        parentWidget.height = (maxItems / 5) + ((maxItems % 5 > 0) ? 1 : 0);
        // All three arrays get width * height cells, which bounds the indexes addItemSlots uses.
        parentWidget.inventoryItems = new int[parentWidget.width * parentWidget.height];
        parentWidget.inventoryAmounts = new int[parentWidget.width * parentWidget.height];
        parentWidget.inventoryFlags = new int[parentWidget.width * parentWidget.height];
        parentWidget.itemSpacingX = 40;
        parentWidget.itemSpacingY = 40;
    }

    public static void setMenuOptions(int backingCacheIndex) {
        // An index that matches no case leaves the options and label unchanged, but the loop below
        // still reapplies them.
        switch (backingCacheIndex) {
            case 0x78:
                menuOptions = new String[]{"Withdraw-All", "Withdraw-5", "Withdraw-X", "Withdraw-1", "Favourite"};
                storeLabel = "Store All";
                break;
            case 0x7A:
                menuOptions = new String[]{"Withdraw-X", "Withdraw-5", "Withdraw-1", "Withdraw-All", "Favourite"};
                storeLabel = "Store X";
                break;
            case 0x7C:
                menuOptions = new String[]{"Withdraw-10", "Withdraw-5", "Withdraw-X", "Withdraw-All", "Favourite"};
                storeLabel = "Store 10";
                break;
            case 0x7E:
                menuOptions = new String[]{"Withdraw-5", "Withdraw-1", "Withdraw-X", "Withdraw-All", "Favourite"};
                storeLabel = "Store 5";
                break;
            case 0x80:
                menuOptions = new String[]{"Withdraw-1", "Withdraw-5", "Withdraw-X", "Withdraw-All", "Favourite"};
                storeLabel = "Store 1";
                break;
        }
        for (int i = 0; i < slotIds.length; i++) {
            Widget2 widget = Client.lookupWidget(0x2df0000 | slotIds[i]);
            if (widget == null)
                continue;

            widget.actions = menuOptions;
        }
    }
    public static void reset() {
        overlayActive = false;

        Widget2[] widgets = AbstractRenderer.tileSprites[0x2df];

        // Emptying each slot's items and size lets the next initStoreMenu add no extra height
        // unless configureSlot runs again.
        for (int slot : slotIds) {
            widgets[slot].inventoryAmounts = new int[0];
            widgets[slot].inventoryItems = new int[0];
            widgets[slot].width = 0;
            widgets[slot].height = 0;
        }

        // Drops the generated item widgets.
        Widget2[] widgetList = new Widget2[161];
        System.arraycopy(widgets, 0, widgetList, 0, widgetList.length);
        AbstractRenderer.tileSprites[0x2df] = widgetList;
    }
}
