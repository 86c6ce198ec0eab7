package com.solsalor;

/**
 * The search of interface 740 (InterfaceManager.openInterface empties the query and lays the panel out):
 * a row whose label does not hold the query, case aside, is hidden, as SearchFilterLayout filters its
 * rows (which builds its rows from a type list that no file holds, and so stays out of the build).
 */
final class SearchPanel {
    static String query = "";

    private SearchPanel() {
    }

    static void init(Widget2[] widgets) {
        if (widgets == null) {
            return;
        }
        String wanted = query.toLowerCase();
        for (Widget2 widget : widgets) {
            if (widget != null && widget.label != null) {
                widget.setHidden(!widget.label.toLowerCase().contains(wanted));
            }
        }
    }
}
