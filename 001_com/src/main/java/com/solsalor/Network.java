package com.solsalor;

/**
 * The game connection: the socket stream to the server, the buffer the client writes its
 * outgoing packets into (sent on the tick's flush) and the buffer incoming packets are read from.
 */
final class Network {
    static SocketStream socket;
    static Buffer outBuffer = new Buffer(5000);
    static Buffer inBuffer = new Buffer(5000);
    static int packetSize;
    static boolean lost;
    static int ticksSinceFlush;
    static int idleTicks;
    static int idleLogoutTicks;
    static QueueNode hostLookup;
    /** What the open input dialog waits for from the server; dropped when the dialog closes. */
    static Object pendingResponse;
    static int loginStatus;
    static int loginStage;
    static int loginTicks;

    /**
     * Closes the connection, drops whatever was queued or half read, and returns to the login
     * screen.
     */
    static void dropClient() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        outBuffer.pos = 0;
        inBuffer.pos = 0;
        Client.setGameState(10);
    }
}
