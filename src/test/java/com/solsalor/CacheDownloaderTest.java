/*
 * Runs CacheDownloader against a local ServerSocket that plays the cache server on a daemon
 * thread. On the first connection the server answers the master table, then archive 3's index,
 * then a copy of group 4 with one bit flipped. The client then has to connect again, send a key
 * message, and fetch the group a second time, and every answer byte on that connection is xored
 * with the key. The helpers build uncompressed containers, signed CRC32 values, and the answer
 * stream split into blocks. The test thread drives everything by calling cycle until the file
 * loads.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;
import org.junit.jupiter.api.Test;

class CacheDownloaderTest {
    /**
     * Type 0, length, then the raw bytes. Unlike the compressed containers in ArchiveTest, it has
     * no unpacked-length field.
     */
    private static byte[] container(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeInt(data.length);
        out.write(data);
        return bytes.toByteArray();
    }

    private static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        // The CRC32 is cut to a signed int, the 4-byte form the index and the master table store.
        return (int) crc.getValue();
    }

    /** An answer: archive, group, then the container, cut in 512-byte blocks after the first marked 0xff. */
    private static byte[] answer(int archive, int group, byte[] container, int xor) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(archive);
        bytes.write(group >> 8);
        bytes.write(group);
        // block starts at 3 because the 3-byte header uses the start of the first block. Each
        // later 512-byte block spends one byte on the 0xff marker, so the first block carries 509
        // container bytes and the later blocks 511 each.
        for (int i = 0, block = 3; i < container.length; i++, block++) {
            if (block == 512) {
                bytes.write(0xff);
                block = 1;
            }
            bytes.write(container[i]);
        }
        byte[] answer = bytes.toByteArray();
        // With xor 0 the answer is unchanged. On the second connection xor is the key byte the
        // client sent.
        for (int i = 0; i < answer.length; i++) {
            answer[i] ^= xor;
        }
        return answer;
    }

    @Test
    void downloadsAGroupAndRefetchesItWithAKeyWhenItsChecksumIsWrong() throws Exception {
        // The container is 1305 bytes, so the answer spans three blocks: 509, then 511, then 285.
        byte[] file = new byte[1300];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        byte[] group = container(file);
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(index);
        // Protocol 5 index: flags 0, one group with id delta 4, its CRC, an int 0, one file, and
        // file id delta 0.
        out.writeByte(5);
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(4);
        out.writeInt(crc(group));
        out.writeInt(0);
        out.writeShort(1);
        out.writeShort(0);
        byte[] indexContainer = container(index.toByteArray());
        ByteArrayOutputStream master = new ByteArrayOutputStream();
        // Twelve zero bytes, then the index container's CRC at bytes 12 to 15.
        new DataOutputStream(master).write(new byte[12]);
        new DataOutputStream(master).writeInt(crc(indexContainer));
        byte[] masterContainer = container(master.toByteArray());
        byte[] corrupt = group.clone();
        // One flipped bit makes the first group answer fail its CRC.
        corrupt[100] ^= 1;

        // The server thread writes the key it received here, and the test checks it at the end.
        int[] key = new int[1];
        try (ServerSocket server = new ServerSocket(0)) {
            Thread serving = new Thread(() -> {
                try {
                    for (int connection = 0; connection < 2; connection++) {
                        try (Socket socket = server.accept()) {
                            DataInputStream in = new DataInputStream(socket.getInputStream());
                            OutputStream reply = socket.getOutputStream();
                            assertEquals(3, in.readInt() >>> 24);
                            int xor = 0;
                            if (connection == 1) {
                                // Only the second connection gets this int, and its top byte is 4.
                                // Bits 16 to 23 give the key that the answers are xored with.
                                int keyMessage = in.readInt();
                                assertEquals(4, keyMessage >>> 24);
                                xor = keyMessage >> 16 & 0xff;
                                key[0] = xor;
                            }
                            while (true) {
                                int request = in.readInt();
                                // Archive 255 asks for index data, and id 255 within it is the
                                // master table. Any other archive gets group data, corrupt on the
                                // first connection and intact on the second.
                                int archive = request >> 16 & 0xff;
                                int id = request & 0xffff;
                                byte[] data = archive == 255 ? id == 255 ? masterContainer : indexContainer
                                        : connection == 0 ? corrupt : group;
                                reply.write(answer(archive, id, data, xor));
                                reply.flush();
                                // Once a group is answered, the server stops reading requests on
                                // this connection.
                                if (archive != 255) {
                                    break;
                                }
                            }
                            if (connection == 1) {
                                // On the second connection the server waits for one more read
                                // before the socket closes.
                                in.read();
                            }
                        }
                    }
                } catch (IOException e) {
                }
            });
            serving.setDaemon(true);
            serving.start();
            // The downloader connects to the address held in these static fields, so they are set
            // before the first cycle.
            Client.selectedHost = "localhost";
            Client.serverPort = server.getLocalPort();

            RemoteArchive archive = new RemoteArchive(3, false, false);
            byte[] read = null;
            // Runs up to 500 cycles, 10 ms apart, until file 0 of group 4 loads.
            for (int cycle = 0; cycle < 500 && read == null; cycle++) {
                CacheDownloader.cycle(false);
                // loadFile is only tried once the archive has a cache.
                read = archive.getCache() == null ? null : archive.loadFile(4, 0);
                Thread.sleep(10L);
            }

            assertArrayEquals(file, read);
            // A nonzero key shows that the refetch ran on the keyed second connection.
            assertNotEquals(0, key[0]);
        }
    }
}
