package com.solsalor;

abstract class ClientDrop {

    static Widget2 widget;

    static float[] tint = new float[] {0.073f, 0.169f, 0.240f, 1f};

    static String dropCommand = "::clientdrop";

    static ClientCache cache;

    /**
     * Clears all four fields before the guard check, so even guard 1 leaves them null.
     */
    public static void reset(int guard) {
        try { 
            widget = null;
            tint = null;
            dropCommand = null;
            cache = null;

            if (guard == 1)
                return;
            tileHasHash(-83, 44, -77, 121L, Client.topLevelWorldView.scene);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "v.R(" + guard + ")");
        }
    }

    /**
     * Indices must lie within scene.tiles, and the first objectCount objects must be non-null; an
     * empty slot yields false.
     */
    static final boolean tileHasHash(int index, int key, int depth, long targetHash, SceneTiles scene) {
        MapTile tile = scene.tiles[index][key][depth];
        // Checks the tile's single-object slots first, then its object list.
        if (tile == null) {
            return false;
        } else if (tile.wallObject != null && tile.wallObject.wallHash == targetHash) {
            return true;
        } else if (tile.decoration != null && tile.decoration.decorationHash == targetHash) {
            return true;
        } else if (tile.groundObject != null && tile.groundObject.groundHash == targetHash) {
            return true;
        } else {
            // Array slots past objectCount are never read.
            for (int i = 0; i < tile.objectCount; i++) {
                if (tile.gameObjects[i].hash == targetHash) {
                    return true;
                }
            }

            return false;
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
                tileHasHash(-8, 46, 45, -6L, Client.topLevelWorldView.scene);
            }

            ViewOffset.offset = offset;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "v.Q(" + guard + "," + index + "," + createTime + "," + (difficulty != null ? "{...}" : "null") + "," + active + "," + offset + "," + pendingCount + ")");
        }
    }
}
