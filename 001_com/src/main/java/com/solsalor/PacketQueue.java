package com.solsalor;

import java.io.IOException;

/**
 * The packets the client has written and not yet sent: they wait in Network.outBuffer until a flush
 * writes them to the socket (the tick's flush, and MenuProcessor.flushNetwork while a scene is
 * built).
 */
final class PacketQueue {

    private PacketQueue() {
    }

    /**
     * Writes what Network.outBuffer holds to the socket and empties it. Without a connection, or once
     * the connection is lost, the packets stay; a failed write marks the connection lost.
     */
    static void flush() {
        if (Network.lost || Network.socket == null || Network.outBuffer.pos <= 0) {
            return;
        }
        try {
            Network.socket.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
            Network.outBuffer.pos = 0;
        } catch (IOException e) {
            Network.lost = true;
        }
    }
}
