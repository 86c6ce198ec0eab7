/*
 * Checks that BufferedRandomFile, with two 8-byte buffers over a RandomAccessSource, returns the
 * latest bytes whether they sit in the read cache, in the file, or in a write not yet flushed. It
 * also checks that a ChatCommandHandler thread blocks in WAITING when it has no work.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cache's file: a read sees the bytes written before it, flushed or not. */
class BufferedRandomFileTest {

    @Test
    void aReadFromTheReadCacheAndTheFileEndsWithThePendingWrite(@TempDir Path dir) throws IOException {
        File file = dir.resolve("data").toFile();
        Files.write(file.toPath(), "0123456789abcdef".getBytes(StandardCharsets.ISO_8859_1));
        BufferedRandomFile cache = new BufferedRandomFile(new RandomAccessSource(file, "rw"), 8, 8);
        // Reading two bytes at position 0 loads bytes 0 to 7 into the read cache.
        cache.readFully(false, new byte[2]);
        cache.seek(12);
        // Bytes 12 and 13 are held as a pending write, not yet in the file.
        cache.write("WX".getBytes(StandardCharsets.ISO_8859_1), 0, 2);

        // Bytes 4 to 7 come from the read cache, 8 to 11 from the file, 12 and 13 are still pending.
        byte[] read = new byte[10];
        cache.seek(4);
        cache.readFully(false, read);

        assertEquals("456789abWX", new String(read, StandardCharsets.ISO_8859_1));
    }

    @Test
    void theCacheWorkerWaitsForWorkWhenNoneIsQueued() throws InterruptedException {
        Thread worker = new Thread(new ChatCommandHandler());
        // The thread is a daemon, so a worker that never ends cannot keep the JVM running.
        worker.setDaemon(true);
        worker.start();
        long end = System.currentTimeMillis() + 5_000;
        // Polls every 10 ms for up to 5 s. It also stops if the thread dies, and then the
        // assertion fails.
        while (worker.isAlive() && worker.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        assertEquals(Thread.State.WAITING, worker.getState());
    }
}
