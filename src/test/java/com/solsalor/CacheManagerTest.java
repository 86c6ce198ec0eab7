package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CacheManagerTest {
    private static QueueNode await(QueueNode node) throws InterruptedException {
        for (int i = 0; i < 500 && node.flags == 0; i++) {
            Thread.sleep(10L);
        }
        return node;
    }

    /** The start-up reads the preferences ("runescape") when the file is there and skips them when it is not. */
    @Test
    void opensTheClientsFileByNameOrReportsItMissing(@TempDir Path home) throws Exception {
        String previous = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            CacheManager signLink = new CacheManager();
            assertEquals(2, await(signLink.loadCache("runescape")).flags);

            Files.write(Path.of(CacheManager.getCacheDir(), "runescape"), new byte[] {11, 3, 1});
            QueueNode request = await(signLink.loadCache("runescape"));
            assertEquals(1, request.flags);
            RandomAccessSource file = (RandomAccessSource) request.result;
            byte[] read = new byte[(int) file.length()];
            assertEquals(3, file.read(read, 0, read.length));
            file.close();
            assertArrayEquals(new byte[] {11, 3, 1}, read);
        } finally {
            System.setProperty("user.home", previous);
        }
    }
}
