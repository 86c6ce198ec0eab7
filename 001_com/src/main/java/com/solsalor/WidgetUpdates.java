package com.solsalor;

import java.util.ArrayDeque;

/** The interface changes waiting for the game tick, oldest first; the network side adds them to queue. */
final class WidgetUpdates {
    static final ArrayDeque<WidgetUpdate> queue = new ArrayDeque<>();

    private WidgetUpdates() {
    }

    /** The oldest waiting change, taken off the queue; null when none waits. */
    static WidgetUpdate poll() {
        synchronized (queue) {
            return queue.poll();
        }
    }
}
