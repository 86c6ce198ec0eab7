package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class WorldTest {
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
        assertEquals(3, World.firstId);
        assertEquals(7, World.lastId);
        World seven = World.get(91, 7);
        assertEquals("localhost", seven.host);
        assertEquals(WorldType.MEMBERS.value, seven.mask);
        assertEquals(12, seven.players);
        assertNull(World.get(91, 5));

        assertFalse(World.decode(4, Arrays.copyOf(answer, answer.length - 1)));
        assertFalse(World.decode(4, Arrays.copyOf(answer, answer.length + 1)));
        assertEquals("localhost", World.get(91, 7).host);
        assertEquals(2, World.count);
    }
}
