package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * The start and login jobs, headless: the client's own cycle (start-up stages, login screen,
 * login exchange, the region and the game frame the stand-in sends, logout) run against the
 * game-server stand-in on this machine.
 */
class ClientStartTest {

    static void cycleUntil(Client client, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            client.processCycle();
            client.processFrame();
            Thread.sleep(GameShell.CYCLE_MILLIS);
        }
    }

    /** A client of server, cycled on to the login screen. */
    static Client startClient(GameServerStandIn server) throws InterruptedException {
        Client.selectedHost = "127.0.0.1";
        Client.serverPort = server.getPort();
        GradientPalette.modulus = server.modulus;
        FractalRenderer.rsaExponent = server.publicExponent;
        Client client = new Client();
        // The frame the cycle draws into (no canvas shows it headless).
        ClientState.frameBuffer = BufferFactory.createBuffer(null, 765, 503);
        cycleUntil(client, () -> Client.gameState == 10);
        return client;
    }

    @Test
    void startsToTheLoginScreenRefusesAnEmptyFieldAndLogsIn() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = startClient(server);
            assertEquals(10, Client.gameState);

            // An empty password, then an empty name, is refused by the client's own check.
            for (String[] empty : new String[][] {{"alice", ""}, {"", "secret"}}) {
                LoginScreen.screenIndex = 0;
                Client.username = empty[0];
                Client.password = empty[1];
                Client.submitLogin();
                assertEquals(3, LoginScreen.screenIndex);
                assertEquals(10, Client.gameState);
            }

            Client.username = "alice";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.rootInterface == StandInCache.GAME_FRAME
                    && Client.localPlayer != null && Client.localPlayer.x != 0);
            assertEquals(30, Client.gameState);
            WorldView view = Client.topLevelWorldView;
            assertEquals(GameServerStandIn.START_X, view.baseX + (Client.localPlayer.x >> 7));
            assertEquals(GameServerStandIn.START_Y, view.baseY + (Client.localPlayer.y >> 7));
            assertEquals("alice", Client.localPlayer.username);
            // The minimap image of the region shows the stand-in's floor.
            assertTrue(Arrays.stream(((PixelSprite) MinimapOverlay.sprite).pixels).anyMatch(p -> (p & 0xffffff) == StandInCache.FLOOR_RGB));
            // The game view shows the stand-in's floor: the scene build's tile paints, drawn by the software
            // floor pass inside the game view only (the chat area under it stays black), once a cycle's camera
            // tick has placed the camera behind the player.
            client.processCycle();
            ClientState.frameBuffer.makeCurrent();
            Client.fillArea(0, 0, 765, 503, 0);
            Client.drawView(view);
            assertNotEquals(0, ClipDrawing.pixels[300 * ClipDrawing.width + 260]);
            assertEquals(0, ClipDrawing.pixels[400 * ClipDrawing.width + 260]);
            int tab = StandInCache.GAME_FRAME << 16 | StandInCache.LOGOUT_TAB;
            assertEquals(StandInCache.LOGOUT, ((WidgetNodeImpl) WidgetRegistry.openWidgets.get(tab)).uid);

            // A click on the logout tab's button, as its menu entry (Viewport) carries it out.
            Widget2 button = Client.lookupWidget(StandInCache.LOGOUT << 16 | StandInCache.LOGOUT_BUTTON);
            ActionExecutor.invoke(button.index, button.uid, net.runelite.api.MenuAction.CC_OP.getId(), 1, "", "Logout",
                    0, 0, true, null, view);
            cycleUntil(client, () -> Client.gameState == 10);
            assertEquals(10, Client.gameState);
        }
    }
}
