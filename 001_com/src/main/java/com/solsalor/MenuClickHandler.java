package com.solsalor;

/** A left click while the menu is closed runs the entry the menu would show on top (the hovered one). */
final class MenuClickHandler {

    private MenuClickHandler() {
    }

    static void handleClick(WorldView view) {
        HashNode hovered = MenuManager.getHoveredEntry();
        // The queue's head is its sentinel, not an entry.
        if (hovered instanceof MenuEntryImpl && hovered != MenuManager.menuQueue.head) {
            ActionExecutor.execute((MenuEntryImpl) hovered, view);
        }
    }
}
