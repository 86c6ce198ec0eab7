package com.solsalor;

/**
 * A static member that stood in {@link MouseInput} but has nothing to do with the mouse: an output
 * flush. Nothing calls it, and the class it uses (OutputHandles) exists nowhere, so this file stays out
 * of the build. (queueMessage is back in MouseInput: its MessageOutput.lookup(9, arg) and close() are the
 * keyed node SoundStream.getItemNode(9, arg) and its keep-alive refreshExpiry, as RegionLoader.drawTile
 * takes a type-2 node.)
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
}
