package com.solsalor;

import java.util.zip.CRC32;

final class ByteUtil {

    // The decoded category buffers of archive 26 by category id (SceneItemLayer.loadBuffer).
    static AdvancedMemoryCache archive = new AdvancedMemoryCache(64);

    private ByteUtil() {
    }

    /**
     * The CRC-32 of the first length bytes of data, as archive indexes store it; the flag changes
     * nothing.
     */
    static int checksum(byte[] data, int length, boolean flag) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return (int) crc.getValue();
    }
}
