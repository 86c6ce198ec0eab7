package com.solsalor;

/**
 * Redraws a widget that code outside the widget scripts changed (its text, place or children).
 */
final class WidgetRefresher {

    private WidgetRefresher() {
    }

    /** The widget of the interface group is drawn again on the next frame. */
    static void refresh(Widget2 widget, int group) {
        Client.invalidate(widget);
    }
}
