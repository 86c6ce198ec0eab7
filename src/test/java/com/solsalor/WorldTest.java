package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.IntSupplier;
import org.junit.jupiter.api.Test;

class WorldTest {
    /**
     * Writes one entry in the order decode reads it: u16 id, int type mask, NUL-terminated host, a
     * second NUL-terminated text, one zero byte, u16 player count.
     */
    private static void world(DataOutputStream out, int id, int mask, String host, int players) throws IOException {
        out.writeShort(id);
        out.writeInt(mask);
        out.write(host.getBytes("US-ASCII"));
        out.write(0);
        out.write("Trade".getBytes("US-ASCII"));
        out.write(0);
        out.write(0);
        out.writeShort(players);
    }

    @Test
    void decodesTheListByIdAndKeepsItWhenAnAnswerIsCutShort() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(2);
        world(out, 7, WorldType.MEMBERS.value, "localhost", 12);
        world(out, 3, 0, "127.0.0.1", 0);
        byte[] answer = bytes.toByteArray();

        assertTrue(World.decode(4, answer));
        assertEquals(2, World.count);
        // The ids are written 7 then 3, so firstId and lastId are the smallest and largest ids,
        // not the first and last read.
        assertEquals(3, World.firstId);
        assertEquals(7, World.lastId);
        World seven = World.get(91, 7);
        assertEquals("localhost", seven.host);
        assertEquals(WorldType.MEMBERS.value, seven.mask);
        assertEquals(12, seven.players);
        assertNull(World.get(91, 5));

        // An answer one byte short or one byte long is refused, so decode must use up exactly the
        // bytes it is given.
        assertFalse(World.decode(4, Arrays.copyOf(answer, answer.length - 1)));
        assertFalse(World.decode(4, Arrays.copyOf(answer, answer.length + 1)));
        assertEquals("localhost", World.get(91, 7).host);
        assertEquals(2, World.count);
    }

    /**
     * Polls about every 10 ms, at most 200 times, while the loader answers -1; gives -1 if it
     * never finishes.
     */
    private static int pollUntilDone(IntSupplier poll) throws InterruptedException {
        int result = -1;
        for (int i = 0; i < 200 && result == -1; i++) {
            result = poll.getAsInt();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    void theWorldListLoadsFromTheServerAndARefusedFetchKeepsIt() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client.selectedHost = "127.0.0.1";
            Client.serverPort = server.getPort();
            WorldListLoader.lastLoadTime = 0L;

            assertEquals(0, pollUntilDone(WorldListLoader::pollConnection));
            assertEquals(1, World.worlds.length);
            assertEquals("127.0.0.1", World.worlds[0].host);
        }
        // Within 5 seconds of a load the list is not fetched again; a refused fetch fails and keeps it.
        assertEquals(0, WorldListLoader.pollConnection());
        // Binding and then closing a socket on a free port leaves a port where nothing listens, so
        // the fetch is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Client.serverPort = closed.getLocalPort();
        }
        // Clearing lastLoadTime lets the next poll fetch again instead of reusing the recent load.
        WorldListLoader.lastLoadTime = 0L;
        assertEquals(1001, pollUntilDone(WorldListLoader::pollConnection));
        assertEquals("127.0.0.1", World.worlds[0].host);
        // Resets the static host so later tests start without it.
        Client.selectedHost = "";
    }
}
