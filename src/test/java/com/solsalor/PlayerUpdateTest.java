/*
 * Tests the handling of PLAYER_UPDATE packets without a socket: each packet's payload is copied
 * into Network.inBuffer and handed to PacketReader.dispatch along with the size that the handler
 * must read to. Before each test, coordBits and username are set, then LoginHelper.enterWorld
 * runs, so a local player exists to be placed and moved.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerUpdateTest {
    @BeforeEach
    void enterWorld() {
        Client.coordBits = 7;
        Client.username = "tester";
        LoginHelper.enterWorld();
    }

    /** Hands a whole server packet (opcode, u16 size, payload) to the client's packet handler. */
    private static void receive(byte[] packet, int size) {
        // Skips the three header bytes (the opcode and the u16 size); the size is passed
        // separately rather than read from the header.
        System.arraycopy(packet, 3, Network.inBuffer.data, 0, packet.length - 3);
        Network.inBuffer.pos = 0;
        // The handler compares its read position with packetSize after decoding, as the refusal
        // test shows.
        Network.packetSize = size;
        PacketReader.dispatch(packet[0]);
    }

    @Test
    void theLocalPlayerIsPlacedThenWalks() {
        receive(GameServerStandIn.placeLocalPlayer(0, 48, 50), 5);
        // The local player is kept at index 2047 of the world view, the same object as
        // Client.localPlayer.
        Player local = Client.topLevelWorldView.getPlayer(2047);
        assertSame(Client.localPlayer, local);
        // Path coordinates are scene tiles: the tile the packet gives plus this offset.
        int offset = Client.getSceneOffset();
        assertEquals(48 + offset, local.pathX[0]);
        assertEquals(50 + offset, local.pathY[0]);

        // changed, kind 1 (walk), direction 4 (+x), no masks; 0 known players; no added players
        receive(new byte[] {PacketReader.PLAYER_UPDATE, 0, 2, (byte) 0b1011_0000, 0}, 2);
        // Direction 4 adds one to x: 48 becomes 49 while y stays at 50.
        assertEquals(49 + offset, local.pathX[0]);
        assertEquals(50 + offset, local.pathY[0]);
    }

    @Test
    void anUpdateNotReadToItsEndIsRefused() {
        byte[] packet = GameServerStandIn.placeLocalPlayer(0, 48, 50);
        // The placement payload reads 5 bytes, but packetSize claims 6, so the handler throws,
        // naming both positions in its message.
        RuntimeException e = assertThrows(RuntimeException.class, () -> receive(packet, 6));
        assertEquals("gpp1 pos:5 psize:6", e.getMessage());
    }
}
