package com.solsalor;

final class WorldListLoader {

    static World[] worldEntries = new World[14];
    static int loadIndex = 0;
    static String statusText = "Loading world list data";
    static QueueNode request;
    static SocketStream stream;
    static long connectTime;
    static long lastLoadTime;
    static int checksum;
    static int bytesRead;
    static byte[] data;
    static int attempts;

    /**
     * Ends a failed world-list fetch: the connection is closed, the next call starts over once 5
     * seconds have passed, and the code is returned for the caller to show.
     */
    static int fail(int code) {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        request = null;
        data = null;
        attempts++;
        ToneSynth.sampleCount = 0;
        lastLoadTime = MonotonicClock.currentTimeMillis();
        return code;
    }

    // Releases the static world list data.
    public static void resetWorlds(boolean softReset) {
        try {
            // The array is dropped whatever softReset is, so later readers must handle a null
            // worldEntries.
            worldEntries = null;
            if(softReset) {
                worldEntries = null;
            }
            statusText = null;
        } catch(RuntimeException runtimeexception) {
            // Rethrows via ErrorReporter, tagging the failure with the softReset value.
            throw ErrorReporter.wrap(runtimeexception, "r.A(" + softReset + ")");
        }
    }
}
