package com.solsalor;

/**
 * menuBlocked: while set, MenuFilter.createEntry adds no menu entry and refreshMenu drops those in
 * the menu (MenuFilter.shouldRemove). No file sets it yet, so menus are never blocked.
 */
final class InputFlags {

    static boolean menuBlocked;

    private InputFlags() {
    }
}
