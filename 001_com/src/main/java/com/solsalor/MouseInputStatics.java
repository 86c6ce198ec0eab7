package com.solsalor;

/**
 * Static members that stood in {@link MouseInput} but have nothing to do with the mouse: an output
 * flush and a message output close. Nothing calls them, and the classes they use (OutputHandles,
 * MessageOutput) exist nowhere, so this file stays out of the build. Both are in MouseInput's kept-out
 * 002 copy, MouseInputHandler, under other names that exist nowhere either: flushMessages is its
 * flushCache (the same tag ug.D: Buffers.current.flush()), queueMessage its invokeFor
 * (WidgetCache.getWidget(9, i).refresh(), the keyed node of type 9 with one call).
 */
final class MouseInputStatics {

    // Flushes the shared output.
    static void flushMessages(byte ignored) {
        try {
            OutputHandles.output.flushOutput();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "ug.D(" + ignored + ")");
        }
    }

    // Looks up the message output for the given id and closes it.
    static void queueMessage(int arg) {
        MessageOutput messageOutput = MessageOutput.lookup(9, arg);
        messageOutput.close();
    }
}
