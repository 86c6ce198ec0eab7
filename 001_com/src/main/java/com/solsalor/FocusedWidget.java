package com.solsalor;

/**
 * The widget that has the keyboard focus, null for none; KeyboardHandler redraws it when the Tab reply
 * opens the chat input. No file sets it yet.
 */
final class FocusedWidget {
    static Widget2 current;

    private FocusedWidget() {
    }
}
