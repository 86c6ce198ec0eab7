package com.solsalor;

/**
 * The regions of the scene a REBUILD_REGION asks for: their loc files ("l&lt;x&gt;_&lt;y&gt;" of the
 * map archive, read by LocDecoder), in the slots of the region id list (SoundStream.sampleBuffer)
 * that RegionData.chunkData, Client.mapRegionIds, Client.locRegionIds and Client.locRegionKeys
 * share; null where a file has not arrived. SceneBuilder.loadTiles fetches the files.
 */
final class RegionCache {

    static byte[][] locRegionData;

    private RegionCache() {
    }

    /**
     * Lists the regions (64 x 64 tiles) that the 13 x 13 chunks around chunk (chunkX, chunkY)
     * touch, as SceneBuilder marks the ring around them: a slot each, its id (x &lt;&lt; 8) + y, the map
     * archive's terrain and loc groups by name (-1 where the archive has none) and no loc keys, and
     * empties the files of the regions loaded before, so the scene build fetches them anew.
     */
    static void setRegions(int chunkX, int chunkY) {
        RegionX.center = chunkX;
        RegionY.center = chunkY;
        int minX = (chunkX - 6) / 8;
        int maxX = (chunkX + 6) / 8;
        int minY = (chunkY - 6) / 8;
        int maxY = (chunkY + 6) / 8;
        int count = (maxX - minX + 1) * (maxY - minY + 1);
        SoundStream.sampleBuffer = new int[count];
        Client.mapRegionIds = new int[count];
        Client.locRegionIds = new int[count];
        Client.locRegionKeys = new int[count][];
        RegionData.chunkData = new byte[count][];
        locRegionData = new byte[count][];
        int slot = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                SoundStream.sampleBuffer[slot] = (x << 8) + y;
                Client.mapRegionIds[slot] = MapEdgeUtil.mapArchive.getGroupId("m" + x + "_" + y);
                Client.locRegionIds[slot] = MapEdgeUtil.mapArchive.getGroupId("l" + x + "_" + y);
                slot++;
            }
        }
    }
}
