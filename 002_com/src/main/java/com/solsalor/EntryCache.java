/*
 * Finds a game object anchored at one tile of the region grid, and resets the static cache fields.
 * find scans the tile's objects in order and reports the first match to ObjectEvents before
 * returning it.
 */
package com.solsalor;

class EntryCache extends CacheBase {
    static CacheEntry lastEntry = null;

    static Bucket[] buckets = new Bucket[26];

    /**
     * Returns the first object on the given tile whose hash type bits equal 2, or null if there is none.
     */
    static final GameObjectImpl find(
            final int level, final int x, final int y) {
        // The array is indexed as [level][x][y]. Coordinates outside its bounds throw instead of
        // returning null.
        final MapTile tile = Region.tiles[level][x][y];
        if (tile == null) {
            return null;
        }

        for (int index = 0; index < tile.objectCount; ++index) {
            final GameObjectImpl object = tile.gameObjects[index];
            // Bits 29 and 30 of hash must read binary 10, and the object's minimum corner must be
            // this tile. An object covering several tiles is therefore found only from its corner
            // tile.
            if (((object.hash >> 29) & 0x0003L) == 2 && object.minX == x && object.minY == y) {
                ObjectEvents.notifyFound(object);
                return object;
            }
        }

        return null;
    }

    public static void clear(final byte guard) {
        try {
            EntryCache.lastEntry = null;
            if(guard != -83) {
                clear((byte) -9);
            }
            EntryCache.buckets = null;
        } catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "dk.B(" + guard + ')');
        }
    }
}
