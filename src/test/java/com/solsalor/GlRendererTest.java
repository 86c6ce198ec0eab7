package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.security.KeyPair;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * HD mode in the running client: the HD setting switches the OpenGL renderer on and off, and the
 * scene's floor is drawn through it (GlDrawTest draws the 2D parts with it). It needs a display with OpenGL (under Xvfb with Mesa, whose vendor string the
 * capability check refuses, run it with force_gl_vendor set); without a display it is skipped.
 */
class GlRendererTest {

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The HD setting (varp 2004) switches the running client, logged in, to the GL renderer and back. */
    @Test
    void theHdSettingSwitchesTheClientInGameToGlAndBack() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        KeyPair keys = GameServerStandIn.newKeyPair();
        Frame frame = new Frame();
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, keys)) {
            System.setProperty("solsalor.host", "127.0.0.1");
            Client.port = Client.serverPort = server.getPort();
            GradientPalette.modulus = server.modulus;
            FractalRenderer.rsaExponent = server.publicExponent;
            java.applet.Applet panel = new java.applet.Applet();
            panel.setPreferredSize(new java.awt.Dimension(765, 503));
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            Client client = new Client();
            client.start(panel);
            assertTrue(await(() -> Client.gameState == 10));
            Client.username = "alice";
            Client.password = "secret";
            Client.submitLogin();
            assertTrue(await(() -> Client.gameState == 30 && Client.localPlayer != null));

            int contexts = GlRenderer.contextCount;
            client.setConfig(2004, 1);
            assertTrue(await(() -> !Client.hdRequested));
            // The switch made a GL context (then the capability check read its vendor).
            assertEquals(contexts + 1, GlRenderer.contextCount);
            assumeTrue(GlRenderer.initialized, "the capability check refuses this GL's vendor (a software GL); set force_gl_vendor");
            assertTrue(client.isHD());
            assertTrue(GlRenderer.enabled);
            assertEquals(null, ClientState.frameBuffer);
            // The stand-in's floor shows in HD (the GL terrain), in its colour, where software draws it.
            java.awt.Point view = client.canvas.getLocationOnScreen();
            java.awt.Robot screen = new java.awt.Robot();
            BooleanSupplier floorShows = () -> (screen.getPixelColor(view.x + 60, view.y + 300).getRGB() & 0xffffff) == StandInCache.FLOOR_RGB;
            assertTrue(await(floorShows));

            client.setConfig(2004, 0);
            assertTrue(await(() -> !Client.hdRequested));
            assertFalse(client.isHD());
            assertFalse(GlRenderer.initialized || GlRenderer.enabled);
            assertNotNull(ClientState.frameBuffer);
            assertEquals(30, Client.gameState);

            // Logged out with HD on, the login screen draws in software; HD stays selected.
            client.setConfig(2004, 1);
            assertTrue(await(() -> GlRenderer.initialized));
            Widget2 button = Client.lookupWidget(StandInCache.LOGOUT << 16 | StandInCache.LOGOUT_BUTTON);
            Runnable logout = () -> ActionExecutor.invoke(button.index, button.uid, net.runelite.api.MenuAction.CC_OP.getId(), 1, "",
                    "Logout", 0, 0, true, null, Client.topLevelWorldView);
            logout.run();
            assertTrue(await(() -> Client.gameState == 10 && !GlRenderer.initialized && ClientState.frameBuffer != null));
            assertTrue(Client.hdSelected);

            // The next logins start in HD, the stand-in's third player 4 tiles east of the start tile,
            // where models off the view are drawn before the floor: the floor shows, and stays.
            Client.submitLogin();
            assertTrue(await(() -> Client.gameState == 30 && GlRenderer.initialized));
            logout.run();
            assertTrue(await(() -> Client.gameState == 10));
            Client.submitLogin();
            assertTrue(await(() -> Client.gameState == 30 && GlRenderer.initialized));
            assertTrue(await(floorShows));
            for (int sample = 0; sample < 20; sample++, Thread.sleep(100)) {
                assertTrue(floorShows.getAsBoolean());
            }
        } finally {
            GameShell.shutdown();
            frame.dispose();
        }
    }
}
