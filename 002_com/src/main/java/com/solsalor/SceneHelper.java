/*
 * Static helpers for the scene and input code: reading a string from a Buffer, deriving a clamped
 * terrain height from three noise samples, emptying the shared tile, map, entity and model tables,
 * and moving queued key events into ObjectDefinition.flags while holding the keyboard handler's
 * lock.
 */
package com.solsalor;

final class SceneHelper {
    static int  pendingKey  = -1;
    /**
     * clearLabel sets this to null when it is given 37821.
     */
    static String label     = "<img=0>";

    static String readString(Buffer value) {
        return StringUtil.decode(value, 1, 32767);
    }

    // Blends three noise octaves into a value clamped to [10, 60].
    static int computeHeight(int index, int threshold, int base) {
        try {
            // The three samples weigh 1, 1/2 and 1/4 around a centre of 128, so with every sample
            // at 128 the bracket is 0 and result is 35.
            int result = 35 + (int)(0.3 * (-128 + (
                    Noise.sample(
                            4, base + 45365, index + 91923)
                            + (Noise.sample(
                                    2, base + 10294, 37821 + index) - 128 >> 1)
                            + (Noise.sample(
                                    1, base, index) - 128 >> 2))));
            // A threshold under 110 returns 102 before any clamping is done.
            if (threshold < 110) return 102;
            // ~result is -result-1, so this holds when result is at least 10; for 7, ~7 is -8, the
            // test fails and result becomes 10.
            if (-11 >= ~result) {
                if (result > 60) result = 60;
            } else result = 10;
            return result;
        } catch (RuntimeException e) {
            // Wraps the failure with the call's arguments so the report shows which inputs failed.
            throw ErrorReporter.wrap(e,
                            "fc.B(" + index + "," + threshold + "," + base + ")");
        }
    }

    public static void clearLabel(int key) {
        try {
            if (key == 37821) label = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                            "fc.A(" + key + ")");
        }
    }

    static void clearCaches() {
        if (SceneGraph.tiles != null) {
            for (int plane = 0; plane < SceneGraph.tiles.length; plane++) {
                for (int x = 0; x < MapDimensions.width; x++) {
                    for (int y = 0; y < TerrainDimensions.height; y++) {
                        SceneGraph.tiles[plane][x][y] = null;
                    }
                }
            }
        }

        Client.mapCache = null;
        if (TileLayer.entries != null) {
            for (int plane = 0; plane < TileLayer.entries.length; plane++) {
                for (int x = 0; x < MapDimensions.width; x++) {
                    for (int y = 0; y < TerrainDimensions.height; y++) {
                        TileLayer.entries[plane][x][y] = null;
                    }
                }
            }
        }

        SceneCache.active = null;
        ObjectCounter.count = 0;

        if (ObjectList.objects != null) {
            for (int index = 0; index < ObjectCounter.count; index++) {
                ObjectList.objects[index] = null;
            }
        }

        if (EntityList.entities != null) {
            for (int index = 0; index < EntityCounter.count; index++) {
                EntityList.entities[index] = null;
            }

            // The entity count is reset only after the loop has used it as its bound.
            EntityCounter.count = 0;
        }

        if (ModelCache.models != null) {
            for (int index = 0; index < ModelCache.models.length; index++) {
                ModelCache.models[index] = null;
            }
        }
    }

    // Drains queued key events into the pressed-key table.
    static void pollKeys() {
        synchronized (KeyboardHandler.instance) {
            KeyboardHandler.typedReadIndex = KeyboardHandler.typedPollEnd;
            KeyboardHandler.idleTicks++;
            if (KeyboardHandler.keyEventWriteIndex < 0) {
                // ~index > -113 keeps index below 112; a negative write index drops the queue by
                // moving it to the read index.
                for (int index = 0; ~index > -113; index++) ObjectDefinition.flags[index] = false;
                KeyboardHandler.keyEventWriteIndex = KeyboardHandler.keyEventReadIndex;
            } else {
                while (KeyboardHandler.keyEventWriteIndex != KeyboardHandler.keyEventReadIndex) {
                    int index = KeyboardHandler.keyEvents[KeyboardHandler.keyEventReadIndex];
                    // The event queue is a ring of 128 slots, and the 0x7f mask wraps the read
                    // index.
                    KeyboardHandler.keyEventReadIndex = 0x7f & 1 + KeyboardHandler.keyEventReadIndex;
                    // A code of 0 or more is a press; a release is stored as its complement, so -5
                    // clears flag ~(-5), which is 4.
                    if (0 <= index) ObjectDefinition.flags[index] = true;
                    else ObjectDefinition.flags[~index] = false; } }
            KeyboardHandler.typedPollEnd = KeyboardHandler.typedWriteIndex;
        }
    }
}
