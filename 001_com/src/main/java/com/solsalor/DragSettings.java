package com.solsalor;

/**
 * The drag settings the chat commands set: how far (pixels) and how long (client ticks) the
 * mouse must move or be held before a press becomes a drag.
 */
final class DragSettings {

    static int distance = 5;
    static int timer = 5;

    private DragSettings() {
    }
}
