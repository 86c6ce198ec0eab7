/*
 * Tests the sign link's asynchronous socket open and the SocketStream around it.
 * CacheManager.openSocket returns a QueueNode whose flags stay 0 while pending, then become 1 with
 * the Socket in result, or 2 when the connection fails. The exchange test writes and reads through
 * the stream against the accepted peer, then checks reads after the peer closes.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;

class SocketStreamTest {
    private static QueueNode await(QueueNode node) throws InterruptedException {
        // Polls for up to 500 × 10 ms, about five seconds, and returns the node even if it is
        // still pending.
        for (int i = 0; i < 500 && node.flags == 0; i++) {
            Thread.sleep(10L);
        }
        return node;
    }

    @Test
    void exchangesBytesOverASocketTheSignLinkOpened() throws Exception {
        CacheManager signLink = new CacheManager();
        try (ServerSocket server = new ServerSocket(0)) {
            QueueNode request = await(signLink.openSocket("localhost", server.getLocalPort()));
            assertEquals(1, request.flags);
            SocketStream stream = new SocketStream((Socket) request.result, signLink);
            try (Socket peer = server.accept()) {
                stream.write(new byte[] {(byte) 255, 0, 0, 0, 7}, 0, 5);
                byte[] sent = new byte[5];
                InputStream in = peer.getInputStream();
                // A single read may return fewer bytes, so this loop keeps reading until all 5
                // have arrived.
                for (int n = 0; n < 5; n += in.read(sent, n, 5 - n)) {
                }
                assertArrayEquals(new byte[] {(byte) 255, 0, 0, 0, 7}, sent);

                // The answer arrives in two parts; read(byte[]) waits for all of it.
                OutputStream out = peer.getOutputStream();
                out.write(new byte[] {0, 1, 2});
                out.flush();
                byte[] received = new byte[5];
                // The last two bytes are sent 50 ms later from another thread, so the read below
                // must wait across both parts.
                new Thread(() -> {
                    try {
                        Thread.sleep(50L);
                        out.write(new byte[] {3, 4});
                        out.flush();
                    } catch (Exception e) {
                    }
                }).start();
                assertEquals(0, stream.read());
                // Reads 4 bytes, 1 to 4, after the single 0; the fifth slot of received stays 0.
                stream.read(received, 0, 4);
                assertArrayEquals(new byte[] {1, 2, 3, 4, 0}, received);
            }
            // The server end is closed: a read now fails instead of returning garbage.
            assertThrows(IOException.class, stream::read);
            stream.close();
            // A closed stream reports nothing available.
            assertEquals(0, stream.available());
        }
    }

    @Test
    void aRefusedConnectionEndsWithFlagsTwo() throws Exception {
        int port;
        // The port is taken from a server that is closed at once, so nothing listens on it and the
        // connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals(2, await(new CacheManager().openSocket("localhost", port)).flags);
    }
}
