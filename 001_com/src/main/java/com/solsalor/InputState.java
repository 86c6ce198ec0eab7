package com.solsalor;

/**
 * Input state read under this name. widgetClickHooks: a click on one of the three widget menu
 * options is also posted as WidgetMenuOptionClicked (ActionExecutor.dispatchMenuOption, with
 * Client.runeliteEnabled). No file sets it.
 */
final class InputState {
    static boolean widgetClickHooks;

    private InputState() {
    }
}
