package com.solsalor;

/**
 * A static member that stood in {@link GameCanvas} but is no part of its interface loader: a load of
 * a widget group through an Index (group 6, keyed). Nothing calls it, and Index exists nowhere (the
 * interface loader reads InterfaceState.archive), so this file stays out of the build until it does.
 */
final class GameCanvasStatics {
    /**
     * Loads a group of widgets associated with a given key.
     *
     * @param key The key associated with the widgets to load.
     */
    static void loadWidgetGroup(int key) {
        // Widget groups are read from index group 6, keyed by the given key.
        Index widgetSection = Index.getGroup(6, key);
        widgetSection.load();
    }
}
