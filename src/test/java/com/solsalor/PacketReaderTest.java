/*
 * Tests the client's packet reader over a real loopback connection: setup connects a SocketStream,
 * stored in Network.socket, to a server-side socket, and the first two tests write raw bytes into
 * that server side and pull them with PacketReader.readPacket. Network.socket, PacketReader.opcode
 * and Client.gameState are static and shared by every test, so setup resets them and teardown
 * closes both ends. The interface test uses no socket: it fills Network.inBuffer directly, rewinds
 * it, and calls PacketReader.dispatch with an opcode.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PacketReaderTest {
    private ServerSocket server;
    private Socket serverSide;
    private OutputStream toClient;

    @BeforeEach
    void connect() throws Exception {
        // Port 0 lets the system pick a free port, and the backlog of 1 is enough for the single
        // client that connects next.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Socket clientSide = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        // The client's connect completes into the backlog before accept is called, so the pair
        // forms on one thread.
        serverSide = server.accept();
        toClient = serverSide.getOutputStream();
        Network.socket = new SocketStream(clientSide, null);
        // readPacket keeps its place between calls (the first test reads one packet over two
        // calls), so this static is put back to -1 before each test.
        PacketReader.opcode = -1;
        // The unknown-opcode test checks that this state of 30 falls to 10 when the connection is
        // dropped.
        Client.gameState = 30;
    }

    @AfterEach
    void close() throws Exception {
        // The unknown-opcode test leaves Network.socket null, so teardown closes it only when it
        // is still set.
        if (Network.socket != null) {
            Network.socket.close();
            Network.socket = null;
        }
        serverSide.close();
        server.close();
    }

    /** Waits until the client's end has at least count bytes to read. */
    private void arrived(int count) throws Exception {
        // Polls for up to 200 × 5 ms, about one second, and then returns even if the bytes never
        // came, leaving the caller's assertion to fail.
        for (int i = 0; i < 200 && Network.socket.available() < count; i++) {
            Thread.sleep(5);
        }
    }

    @Test
    void aPacketIsReadOnceWholeAndGoesToItsHandler() throws Exception {
        // A nonzero start lets the assertion below show that a completed packet resets the idle
        // count to 0.
        Network.idleTicks = 600;
        // Opcode, size 3, then only two of the three body bytes, so this first read must report no
        // packet.
        toClient.write(new byte[] {PacketReader.GAME_MESSAGE, 3, 'h', 'i'});
        toClient.flush();
        arrived(4);
        assertFalse(PacketReader.readPacket(-15450));

        // The third body byte completes the packet; the message read back is "hi", so this 0 ends
        // the string.
        toClient.write(0);
        toClient.flush();
        arrived(1);
        assertTrue(PacketReader.readPacket(-15450));
        assertEquals("hi", ChatMessages.messages[0]);
        assertEquals(3, Network.packetSize);
        assertEquals(0, Network.idleTicks);
        // Nothing is left on the socket, so another read finds no packet.
        assertFalse(PacketReader.readPacket(-15450));
    }

    @Test
    void anUnknownOpcodeDropsTheConnection() throws Exception {
        // 255 is not a known opcode: the reader returns false, nulls Network.socket and sets
        // gameState to 10.
        toClient.write(255);
        toClient.flush();
        arrived(1);
        assertFalse(PacketReader.readPacket(-15450));
        assertNull(Network.socket);
        assertEquals(10, Client.gameState);
    }

    @Test
    void theServerOpensAnInterfaceInAComponentAndClosesIt() {
        if (Client.getInstance() == null) {
            new Client();
        }
        Client.boldFont = new TextFont(new AbstractSprite[0]);
        // These statics are saved here and put back before the final assertions, because the test
        // replaces them with empty interface tables.
        boolean[] loaded = InterfaceState.loaded;
        Archive archive = InterfaceState.archive;
        Widget2[][] groups = AbstractRenderer.tileSprites;
        // Interfaces are loaded (empty but for the chat box, 137, whose input line, child 1,
        // closing an interface shows again).
        InterfaceState.loaded = new boolean[1600];
        java.util.Arrays.fill(InterfaceState.loaded, true);
        InterfaceState.archive = new Archive(null, false, false);
        AbstractRenderer.tileSprites = new Widget2[1600][];
        Widget2 input = new Widget2();
        input.hidden = true;
        AbstractRenderer.tileSprites[137] = new Widget2[] {new Widget2(), input};
        // Set to 2 so the assertion after the open shows that opening an interface resets it to
        // -1.
        com.solsalor.config.AchievementTracker.difficultyFilter = 2;
        // The parent interface 548 sits in the high 16 bits and child 70 in the low 16: 548 ×
        // 65536 + 70 = 35913798.
        int component = 548 << 16 | 70;
        // The payload is the u16 interface id 1457, the int component and a trailing byte; pos is
        // rewound afterwards so dispatch reads from the start.
        Network.inBuffer.pos = 0;
        Network.inBuffer.writeShortBE(1457);
        Network.inBuffer.writeInt(component);
        Network.inBuffer.writeByte(0);
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(PacketReader.OPEN_INTERFACE);

        assertEquals(-1, com.solsalor.config.AchievementTracker.difficultyFilter);
        // The open interface is recorded in openWidgets under the packed component, and its node's
        // uid is the interface id from the packet.
        assertEquals(1457, ((WidgetNodeImpl) WidgetRegistry.openWidgets.get(component)).uid);

        Network.inBuffer.pos = 0;
        // A close carries only the packed component.
        Network.inBuffer.writeInt(component);
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(PacketReader.CLOSE_INTERFACE);
        InterfaceState.loaded = loaded;
        InterfaceState.archive = archive;
        AbstractRenderer.tileSprites = groups;

        assertNull(WidgetRegistry.openWidgets.get(component));
        assertFalse(input.hidden);
    }
}
