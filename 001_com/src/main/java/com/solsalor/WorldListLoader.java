package com.solsalor;

final class WorldListLoader {

    static WorldEntry[] worldEntries = new WorldEntry[14];
    static int loadIndex = 0;
    static String statusText = "Loading world list data";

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
            throw ErrorReporter.report(runtimeexception, "r.A(" + softReset + ")");
        }
    }
}
