package com.solsalor;

/** open: a dialog request is in progress (InputMode.activeDialog); the game tick clears it. */
final class DialogState {
    static boolean open;

    private DialogState() {
    }
}
