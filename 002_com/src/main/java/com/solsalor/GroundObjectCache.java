package com.solsalor;

import net.runelite.api.events.GroundObjectDespawned;

/**
 * Ground-object caches plus helpers for removing ground objects and
 * releasing the cached state.
 */
final class GroundObjectCache {

    static AdvancedMemoryCache cacheA = new AdvancedMemoryCache(100);
    static AdvancedMemoryCache cacheB = new AdvancedMemoryCache(100);

    static int[] bitFlags = {1, 2, 4, 8};
    static int lastIndex = 0;
    static int[] pair = new int[2];

    static int stateA = 0;
    static int stateB = 0;
    static int errorCode = 0;

    /**
     * Removes the ground object from the tile at {@code (plane, x, y)} and
     * posts a {@link GroundObjectDespawned} event.
     *
     * @return the removed ground object, or {@code null} if there is no tile
     */
    static SpriteBatch removeGroundObject(int plane, int x, int y) {
        ModelLoader tile = ClientState.tiles[plane][x][y];
        if (tile == null) {
            return null;
        }
        SpriteBatch groundObject = tile.groundObject;
        // Cleared before posting, so listeners see the tile without its ground object. The event
        // still carries the removed object, which is null if the tile had none.
        tile.groundObject = null;
        GroundObjectDespawned despawned = new GroundObjectDespawned();
        despawned.setTile(tile);
        despawned.setGroundObject(groundObject);
        Client.getInstance().getCallbacks().post(despawned);
        return groundObject;
    }

    /**
     * Clears the two shared caches. A {@code checkValue} other than 128 sets
     * {@link #errorCode}.
     */
    static void resetState(int checkValue) {
        try {
            CacheHolder.primary.clear();
            // A mismatch only sets errorCode. Both caches are cleared whatever the value.
            if (checkValue != 128) {
                errorCode = 111;
            }
            CacheRegistry.secondary.clear();
        } catch (RuntimeException e) {
            // Rethrown wrapped, tagged with the call and its argument.
            throw ErrorReporter.wrap(e,
                    "vl.D(" + checkValue + ")");
        }
    }

    /**
     * Releases both caches and the flag arrays when {@code flag} is
     * {@code true}.
     */
    public static void clearCaches(boolean flag) {

        try {
            // False changes nothing. After true, cacheA, cacheB, bitFlags and pair stay null for
            // any later reader.
            if (flag) {
                pair = null;
                bitFlags = null;
                CacheOwner.cacheHolder = null;
                cacheA = null;
                cacheB = null;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "vl.C(" + flag + ')');
        }
    }
}
