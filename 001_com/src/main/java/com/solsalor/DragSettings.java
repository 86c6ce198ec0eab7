package com.solsalor;

/**
 * The drag settings the chat commands set: how far (pixels) and how long (client ticks) the
 * mouse must move or be held before a press becomes a drag; the memory command's text.
 */
final class DragSettings {

    /** A chat command's text, kept hidden in the files: not in them, so no line matches it. */
    static String TAG_LOWMEM;
    static int distance = 5;
    static int timer = 5;

    private DragSettings() {
    }
}
