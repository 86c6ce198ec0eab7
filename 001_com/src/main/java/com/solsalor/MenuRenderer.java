package com.solsalor;

/**
 * The open right-click menu drawn over the frame (RegionLoader.updateFrame), where
 * MenuLayout.layoutMenu placed it and as MenuProcessor hit-tests its rows: the box at
 * (MenuManager.menuX, menuY), menuWidth by menuHeight, in the menu colour, a black title bar with
 * "Choose Option" (ViewTransform.chooseOption) and a black frame under it, then one row a menu
 * entry from the queue's first entry upward, 15 pixels apart (4 lower under the large header), the
 * row under the mouse in yellow. An open submenu (PopupMenu.sharedInstance) is drawn the same way
 * beside it, titled with the target of the entry it opened from.
 */
final class MenuRenderer {

    static final int MENU_COLOUR = 6116423;

    private MenuRenderer() {
    }

    /** Draws the menu (submenu null) and its open submenu, or only the given submenu. The int is the call's check value. */
    static void drawPanel(int check, PopupMenu submenu) {
        if (submenu == null) {
            String[] rows = new String[Math.max(0, MenuManager.menuCount - MenuManager.menuHoverIndex)];
            int row = 0;
            for (MenuEntryImpl entry = (MenuEntryImpl) MenuManager.menuQueue.getFirst(); entry != null && row < rows.length;
                    entry = (MenuEntryImpl) MenuManager.menuQueue.getNext()) {
                rows[row++] = MenuEntryImpl.describeOption(entry);
            }
            drawBox(MenuManager.menuX, MenuManager.menuY, MenuManager.menuWidth, MenuManager.menuHeight, ViewTransform.chooseOption, rows);
            if (PopupMenu.sharedInstance != null && PopupMenu.sharedInstance.entries != null) {
                drawPanel(check, PopupMenu.sharedInstance);
            }
            return;
        }
        MenuEntryImpl[] entries = submenu.entries;
        String[] rows = new String[Math.max(0, entries.length - MenuManager.menuHoverIndex)];
        for (int row = 0; row < rows.length; row++) {
            rows[row] = entries[row] == null ? "" : MenuEntryImpl.describeOption(entries[row]);
        }
        String title = PopupMenu.hoveredEntry != null ? PopupMenu.hoveredEntry.target : ViewTransform.chooseOption;
        drawBox(submenu.menuX, submenu.menuY, submenu.menuWidth, submenu.menuHeight, title, rows);
    }

    /**
     * The area (x, y, width by height) that the menu covered is drawn again: each interface root
     * rectangle of the frame (RootLayout) that it overlaps is marked for the next frame
     * (SceneData.rootDirty, which RegionLoader.updateFrame takes):
     * ChunkKey.markOverlapping, of the same (x, width, y, height) form and strict overlap test.
     */
    static void repaintArea(int x, int width, int y, int height) {
        ChunkKey.markOverlapping(x, width, y, height);
    }

    private static void drawBox(int x, int y, int width, int height, String title, String[] rows) {
        WidgetRenderer.fillRect(x, y, width, height, MENU_COLOUR, 256);
        WidgetRenderer.fillRect(x + 1, y + 1, width - 2, 16, 0, 256);
        Rasterizer.drawSpan(x + 1, y + 18, width - 2, height - 19, 0, 256);
        TextFont font = Client.getMenuFont();
        if (font == null) {
            return;
        }
        font.drawString(title, x + 3, y + 14, MENU_COLOUR, -1);
        int header = MenuLayout.largeHeader ? 4 : 0;
        for (int row = 0; row < rows.length; row++) {
            int rowY = y + (rows.length - 1 - row) * 15 + 31 + header;
            boolean hovered = Client.mouseX > x && Client.mouseX < x + width && Client.mouseY > rowY - 13 && Client.mouseY < rowY + 3;
            font.drawString(rows[row], x + 3, rowY, hovered ? 0xffff00 : 0xffffff, 0);
        }
    }
}
