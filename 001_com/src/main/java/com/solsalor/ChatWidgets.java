package com.solsalor;

import net.runelite.api.widgets.ComponentID;

/** The chat box widgets the keyboard handler redraws: input is the full-width input line of the chat box. */
final class ChatWidgets {
    static int input = ComponentID.CHATBOX_FULL_INPUT;

    private ChatWidgets() {
    }
}
