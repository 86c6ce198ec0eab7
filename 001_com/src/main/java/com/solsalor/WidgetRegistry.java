package com.solsalor;

/**
 * The sub-interfaces open in the game frame: one WidgetNodeImpl per opened interface group, keyed by the
 * packed id of the parent component it fills (InterfaceManager.openInterface puts them, closeInterface
 * unlinks them).
 */
final class WidgetRegistry {
    static NodeHashTable openWidgets = new NodeHashTable(8);

    private WidgetRegistry() {
    }

    /**
     * Runs the listeners of the given mode (0 close, 1 child change) over the widgets of an open group
     * (an empty group loads with no child array: none to run).
     */
    static void setWidgetUid(int mode, int groupId) {
        if (GameCanvas.loadInterface(groupId) && AbstractRenderer.tileSprites[groupId] != null) {
            WidgetUtil.refreshWidgets(AbstractRenderer.tileSprites[groupId], true, mode);
        }
    }
}
