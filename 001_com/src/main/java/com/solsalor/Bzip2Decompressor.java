package com.solsalor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Unpacks the bzip2 data of an archive container, which is stored without the stream's "BZh"
 * header.
 */
final class Bzip2Decompressor {

    private Bzip2Decompressor() {
    }

    /**
     * Unpacks inLength bytes of in, starting at inOffset, into the first outLength bytes of out and
     * returns the count written.
     */
    static int decompress(byte[] out, int outLength, byte[] in, int inLength, int inOffset) {
        byte[] stream = new byte[inLength + 4];
        stream[0] = 'B';
        stream[1] = 'Z';
        stream[2] = 'h';
        // The largest block size, so a block of any size fits.
        stream[3] = '9';
        System.arraycopy(in, inOffset, stream, 4, inLength);
        try (InputStream bzip = new BZip2CompressorInputStream(new ByteArrayInputStream(stream))) {
            int read = 0;
            while (read < outLength) {
                int n = bzip.read(out, read, outLength - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return read;
        } catch (IOException e) {
            throw new RuntimeException("Invalid bzip2 data", e);
        }
    }
}
