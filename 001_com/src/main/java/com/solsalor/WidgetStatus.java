package com.solsalor;

/**
 * Whether a widget is in its active state, in which a model widget plays its activeAnimation
 * instead of its defaultAnimation (SampleRecorder.updateWidgets). A widget is active while the
 * condition its definition sets holds; the widget format (Widget2.readWidgetDefault) carries no
 * such condition, so no widget is active.
 */
final class WidgetStatus {

    private WidgetStatus() {
    }

    static boolean isActive(Widget2 widget) {
        return false;
    }
}
