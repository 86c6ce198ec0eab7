package com.solsalor;

/**
 * The terrain files ("m" files of the map archive, read by TileDecoder) of the loaded regions, in
 * the slots of the region id list (SoundStream.sampleBuffer); null where a file is not there.
 */
final class RegionData {

    static byte[][] chunkData;

    private RegionData() {
    }
}
