package com.solsalor;

/** The interface events of the game tick. */
final class ScriptEvent {

    private ScriptEvent() {
    }

    /**
     * Closes the open modal interfaces (the game tick's action mode 2): every open interface but the
     * non-modal ones (type 1: the side tabs, overlays), as walking closes them. The argument plays no part.
     */
    static void closeAll(int unused) {
        java.util.List<WidgetNodeImpl> modal = new java.util.ArrayList<>();
        for (HashNode node = WidgetRegistry.openWidgets.first(); node != null; node = WidgetRegistry.openWidgets.next()) {
            if (node instanceof WidgetNodeImpl && ((WidgetNodeImpl) node).type != 1) {
                modal.add((WidgetNodeImpl) node);
            }
        }
        for (WidgetNodeImpl node : modal) {
            InterfaceManager.closeInterface(node, true);
        }
    }
}
