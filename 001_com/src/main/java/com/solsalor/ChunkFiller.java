package com.solsalor;

/**
 * The 8 x 8 chunks of a scene that no map data fills (RegionLoader.loadRegion: a chunk without a
 * template, or whose region file is missing).
 */
final class ChunkFiller {

    /** The collision flag of a tile whose map data was not loaded (CollisionMap.reset sets it inside the map; a decoded tile clears it). */
    static final int NOT_LOADED = 0x1000000;

    private ChunkFiller() {
    }

    /**
     * Marks the tiles of the chunk at (x, y) of the plane, width by height, as not loaded in the
     * plane's collision map (their other flags stay); the tiles outside the map are left alone.
     * The marker byte is the caller's.
     */
    static void drawBlank(int plane, byte marker, int y, int x, int width, int height, CollisionMap[] maps) {
        CollisionMap map = maps[plane];
        for (int tileX = Math.max(x, 0); tileX < Math.min(x + width, map.flags.length); tileX++) {
            for (int tileY = Math.max(y, 0); tileY < Math.min(y + height, map.flags[tileX].length); tileY++) {
                map.flags[tileX][tileY] |= NOT_LOADED;
            }
        }
    }
}
