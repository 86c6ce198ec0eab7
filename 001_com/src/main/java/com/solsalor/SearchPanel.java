package com.solsalor;

/**
 * A search of interface 740's rows by label: a row whose label does not hold the query, case aside, is
 * hidden. The panel's own search is SearchFilterLayout (InterfaceManager.openInterface empties its
 * filter and lays the panel out), which the first commit's caller named SearchPanel; this stays
 * beside it, called by nothing.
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
