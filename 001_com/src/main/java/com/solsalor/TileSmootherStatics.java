package com.solsalor;

/**
 * Members that stood in {@link TileSmoother}: unload and the processPending it calls, a clear of the statics and a pending-task step (nothing calls unload; TaskCounter, TaskRunner, ActiveSlot and PendingSlot are in no file), so this file stays out of the build.
 */
final class TileSmootherStatics {

    public static void unload(byte junk) {
        try {
            if (junk < 31) {
                processPending();
            }
            cache = null;
            redTag = null;
            Client.topLevelWorldView.cachedData = null;
            renderer = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "nm.C(" + junk + ")");
        }
    }

    static void processPending() {
        // Runs one pending task per call. Only once none remain is the pending value promoted and
        // the state changed.
        if (TaskCounter.pending > 0) {
            TaskRunner.runNext();
        } else {
            ActiveSlot.value = PendingSlot.value;
            PendingSlot.value = null;
            Client.setGameState(40);
        }
    }
}
