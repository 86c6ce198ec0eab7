/*
 * Builds an archive index and a group in memory and checks how Archive unpacks them. The container
 * helper wraps bytes as a compressed container. putData takes the index, while the group's
 * container is set straight into fileData. loadFile then joins each file's pieces from the group's
 * chunks and gives null for ids the index does not list.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

class ArchiveTest {

    /** A container: compression type, packed length, unpacked length, then the packed bytes. */
    private static byte[] container(int type, byte[] data) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Type 1 is packed with bzip2 and any other type with gzip; the index uses 1 and the group
        // uses 2.
        if (type == 1) {
            try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(packed)) {
                out.write(data);
            }
        } else {
            try (GZIPOutputStream out = new GZIPOutputStream(packed)) {
                out.write(data);
            }
        }
        // The stored bzip2 stream goes without its "BZh9" header.
        byte[] body = type == 1 ? Arrays.copyOfRange(packed.toByteArray(), 4, packed.size()) : packed.toByteArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        out.writeInt(body.length);
        out.writeInt(data.length);
        out.write(body);
        return bytes.toByteArray();
    }

    @Test
    void unpacksTheFilesOfAGroupWhoseIdsRunFromZero() throws IOException {
        // Index, protocol 6: one group (id 4) of three files, ids 0, 1, 2, unnamed.
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(index);
        out.writeByte(6);
        // With protocol 6 an int follows the protocol byte. The protocol 5 index in
        // CacheDownloaderTest has no such int.
        out.writeInt(1);
        out.writeByte(0);
        // One group. Its id is written as a delta, so 4 gives group 4, followed by its checksum
        // and an int.
        out.writeShort(1);
        out.writeShort(4);
        out.writeInt(0x1234);
        out.writeInt(1);
        // Three files with id deltas 0, 1, 1, which gives ids 0, 1 and 2.
        out.writeShort(3);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(1);
        // The group in two chunks: file 0 "ab" + "c", file 1 "" + "de", file 2 "f" + "".
        ByteArrayOutputStream group = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(group);
        data.writeBytes("abf");
        data.writeBytes("cde");
        // Per chunk, each file's size as a delta from the one before it.
        for (int delta : new int[] {2, -2, 1, 1, 1, -2}) {
            data.writeInt(delta);
        }
        // The last byte is the chunk count, 2. Chunk one's sizes run 2, 0, 1 ("ab", "", "f") and
        // chunk two's run 1, 2, 0 ("c", "de", "").
        data.writeByte(2);

        Archive archive = new Archive(null, false, false);
        byte[] indexContainer = container(1, index.toByteArray());
        archive.putData(indexContainer, 0, indexContainer.length);
        // Group 4 matches the id in the index, and its data is placed directly, with no fetch.
        archive.fileData[4] = container(2, group.toByteArray());

        assertArrayEquals("abc".getBytes(), archive.loadFile(4, 0));
        assertArrayEquals("de".getBytes(), archive.loadFile(4, 1));
        assertArrayEquals("f".getBytes(), archive.loadFile(4, 2));
        // File 3 is not in the group and group 5 is not in the index, so both give null.
        assertNull(archive.loadFile(4, 3));
        assertNull(archive.loadFile(5, 0));
    }
}
