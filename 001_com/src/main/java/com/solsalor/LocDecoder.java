package com.solsalor;

/**
 * The scene build's loc pass over whole regions (SceneBuilder.loadTiles, after the terrain pass
 * LevelRangeFilter.loadRegions): each loaded region's loc file (RegionCache.locRegionData) is
 * placed at the region's offset from the view's base, 64 tiles a region, as the terrain pass
 * places the terrain file of the same slot.
 */
final class LocDecoder {

    private LocDecoder() {
    }

    static void decode(boolean alternate, WorldView view) {
        decode(RegionCache.locRegionData, alternate, view);
    }

    /** Places each region file of files (null where a region has none), as decode does the loc files. */
    static void decode(byte[][] files, boolean alternate, WorldView view) {
        for (int index = 0; index < files.length; index++) {
            byte[] data = files[index];
            if (data != null) {
                int x = 64 * (SoundStream.sampleBuffer[index] >> 8) - view.baseX;
                int y = (SoundStream.sampleBuffer[index] & 255) * 64 - view.baseY;
                MapRegion.rasterizeObjects(x, alternate, data, y, view.collisionMaps, -1, view);
            }
        }
    }
}
