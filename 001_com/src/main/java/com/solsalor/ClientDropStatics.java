package com.solsalor;

/**
 * Members that stood in {@link ClientDrop}: nothing calls them, and their bodies use names declared
 * in no file (ClientCache, SessionClock, SessionIndex, SessionFlags.active, LoadState, RequestQueue, ViewOffset, LocType.difficulty), so this file stays out of the build until they are.
 * The field cache goes with reset, which nulls it: its type ClientCache is declared in no file.
 */
final class ClientDropStatics {

    static ClientCache cache;
    /**
     * Clears all four fields before the guard check, so even guard 1 leaves them null.
     */
    public static void reset(int guard) {
        try { 
            ClientDrop.widget = null;
            ClientDrop.tint = null;
            ClientDrop.dropCommand = null;
            cache = null;

            if (guard == 1)
                return;
            ClientDrop.tileHasHash(-83, 44, -77, 121L, Client.topLevelWorldView.scene);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "v.R(" + guard + ")");
        }
    }


    static final void configure(boolean guard, int index, int createTime, Difficulty difficulty, boolean active, int offset, int pendingCount) {
        try {
            LocType.difficulty = difficulty;
            SessionClock.createTime = createTime;
            SessionIndex.index = index;
            SessionFlags.active = active;
            LoadState.stage = 1;
            RequestQueue.pendingCount = pendingCount;
            // If this check throws, every field except ViewOffset.offset has already been set.
            if (!guard) {
                ClientDrop.tileHasHash(-8, 46, 45, -6L, Client.topLevelWorldView.scene);
            }

            ViewOffset.offset = offset;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "v.Q(" + guard + "," + index + "," + createTime + "," + (difficulty != null ? "{...}" : "null") + "," + active + "," + offset + "," + pendingCount + ")");
        }
    }
}
