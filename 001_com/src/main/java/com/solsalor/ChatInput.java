package com.solsalor;

/**
 * The input dialog of the chat box (an amount, a name or a line to type): state 0 while none is
 * open. Pressing Tab for a private reply closes it (KeyboardHandler) and redraws the chat input line.
 */
final class ChatInput {
    static int state;

    private ChatInput() {
    }
}
