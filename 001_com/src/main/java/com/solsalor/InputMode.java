package com.solsalor;

/**
 * A dialog request in progress (activeDialog): state becomes 1 once it is answered, and the game
 * tick then clears it with the network's pending response (DialogState.open). No file opens one yet.
 */
final class InputMode {
    static InputMode activeDialog;
    volatile int state;
}
