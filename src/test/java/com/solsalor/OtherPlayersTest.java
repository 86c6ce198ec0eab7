package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.MenuAction;

import org.junit.jupiter.api.Test;

/**
 * Another player, headless against the game-server stand-in: bob, logged in over a connection of
 * the test's own, is added to the client's view with his appearance, walks there as he walks on the
 * stand-in, the mouse on him lists the server's player options over Walk here (the draw's pick,
 * Viewport, and the player menu), choosing one sends the player option, and his
 * logout takes him out of the view.
 */
class OtherPlayersTest {

    @Test
    void anotherPlayerIsSeenWalksListsTheServersOptionsAndLeaves() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = aliceInGame(server);
            WorldView view = Client.topLevelWorldView;
            try (Socket bob = login(server, "bob")) {
                int index = seenIndex(client, bob);
                Player seen = view.getPlayer(index);
                assertNotNull(seen);
                assertEquals("bob", seen.username);
                int localX = Client.localPlayer.pathX[0];
                int localY = Client.localPlayer.pathY[0];
                assertEquals(localX + 2, seen.pathX[0]);
                assertEquals(localY, seen.pathY[0]);

                // bob walks three tiles north (the walk packet, StandInWalk's layout).
                int x = StandInPlayers.startX(index);
                int y = GameServerStandIn.START_Y + 3;
                OutputStream out = bob.getOutputStream();
                out.write(new byte[] {50, 5, 0, (byte) y, (byte) (y >> 8), (byte) x, (byte) (x >> 8)});
                out.flush();
                cycleUntil(client, () -> seen.pathY[0] == localY + 3 && seen.y >> 7 == seen.pathY[0]);
                assertEquals(localY + 3, seen.y >> 7);
                assertEquals(localX + 2, seen.x >> 7);

                // The mouse on bob: his options (slots 1 and 4) over Walk here, which takes his name.
                cycleUntil(client, () -> ObjectMenuTest.mouseOn(view, 0, index));
                List<MenuEntryImpl> entries = new ArrayList<>();
                cycleUntil(client, () -> ObjectMenuTest.menuHolds(entries, "Follow"));
                List<String> rows = entries.stream().map(e -> e.option + " " + e.target).toList();
                assertTrue(rows.indexOf("Walk here bob (level-3)") >= 0, rows.toString());
                assertTrue(rows.indexOf("Trade with bob (level-3)") > rows.indexOf("Walk here bob (level-3)"), rows.toString());
                assertEquals("Follow bob (level-3)", rows.get(rows.size() - 1));
                MenuEntryImpl follow = entries.get(entries.size() - 1);
                assertEquals(MenuAction.PLAYER_FIRST_OPTION, follow.getType());
                assertEquals(index, follow.getIdentifier());

                // Choosing Follow sends option 1 on bob's index (after the walk to him).
                Network.outBuffer.pos = 0;
                ActionExecutor.execute(follow, view);
                byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
                assertArrayEquals(new byte[] {68, 1, 0, (byte) index, (byte) (index >> 8)},
                        Arrays.copyOfRange(sent, sent.length - 5, sent.length));

                // bob logs out: he leaves the view.
                out.write(GameServerStandIn.LOGOUT_CLICK);
                out.flush();
                cycleUntil(client, () -> view.getPlayer(index) == null);
                assertNull(view.getPlayer(index));
            }
        }
    }

    @Test
    void aFriendsNameIsHighlightedEveryFrameHeStandsThere() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = aliceInGame(server);
            WorldView view = Client.topLevelWorldView;
            try (Socket bob = login(server, "bob")) {
                int index = seenIndex(client, bob);
                client.processCycle();
                int[] plain = PlayerDrawTest.drawView(view);
                MapPoint.knownNames.put("bob", true);
                Client.highlightPlayerNames = true;
                int[] first;
                int[] second;
                try {
                    first = PlayerDrawTest.drawView(view);
                    second = PlayerDrawTest.drawView(view);
                } finally {
                    Client.highlightPlayerNames = false;
                    MapPoint.knownNames.remove("bob");
                }
                // The name is drawn on the first frame and again on the next.
                assertFalse(Arrays.equals(plain, first));
                assertArrayEquals(first, second);
            }
        }
    }

    @Test
    void theOverlaysPassOverAListedSlotThatHoldsNoPlayer() {
        WorldView shown = Client.topLevelWorldView;
        Player local = Client.localPlayer;
        WorldView view = new WorldView(-1, 104, 104, 0, null);
        view.playerIndices[0] = -1;
        view.playerCount = 1;
        Client.topLevelWorldView = view;
        Client.localPlayer = null;
        try {
            assertDoesNotThrow(() -> OverlayRenderer.drawOverlay(0, 512, 0, 0, 334, 0));
        } finally {
            Client.topLevelWorldView = shown;
            Client.localPlayer = local;
        }
    }

    /** alice, logged in through the client, in game with her scene drawn. */
    private static Client aliceInGame(GameServerStandIn server) throws InterruptedException {
        Client client = ClientStartTest.startClient(server);
        Client.username = "alice";
        Client.password = "secret";
        Client.submitLogin();
        cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0
                && SceneState.frameCount > 0);
        return client;
    }

    /** The index the stand-in's login answer gives bob, once alice's view holds him visible. */
    private static int seenIndex(Client client, Socket bob) throws Exception {
        DataInputStream in = new DataInputStream(bob.getInputStream());
        assertEquals(2, in.readUnsignedByte());
        in.readUnsignedShort();
        int index = in.readUnsignedShort();
        WorldView view = Client.topLevelWorldView;
        cycleUntil(client, () -> view.getPlayer(index) != null && view.getPlayer(index).isVisible((byte) 17));
        return index;
    }

    /** A login of name over a connection of its own, in the block the stand-in reads (ItemNode.sendPacket's). */
    private static Socket login(GameServerStandIn server, String name) throws Exception {
        Buffer plain = new Buffer(64);
        plain.writeByte(10);
        plain.writeInt(0);
        plain.writeInt(0);
        plain.writeLong(NameEncoder.stringToLong(name));
        plain.writeInt(0);
        plain.writeString("secret");
        plain.writeInt(0);
        byte[] cipher = new BigInteger(Arrays.copyOf(plain.data, plain.pos)).modPow(server.publicExponent, server.modulus)
                .toByteArray();
        Socket socket = new Socket("127.0.0.1", server.getPort());
        OutputStream out = socket.getOutputStream();
        out.write(36);
        out.write(cipher.length + 1);
        out.write(cipher.length);
        out.write(cipher);
        out.flush();
        return socket;
    }
}
