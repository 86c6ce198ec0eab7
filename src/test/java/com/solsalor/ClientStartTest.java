package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.security.KeyPair;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * The start and login jobs, headless: the client's own cycle (start-up stages, login screen,
 * login exchange) run against the game-server stand-in on this machine.
 */
class ClientStartTest {

    private static void cycleUntil(Client client, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            client.processCycle();
            Thread.sleep(GameShell.CYCLE_MILLIS);
        }
    }

    @Test
    void startsToTheLoginScreenRefusesAnEmptyPasswordAndLogsIn() throws Exception {
        KeyPair keys = GameServerStandIn.newKeyPair();
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, keys)) {
            Client.selectedHost = "127.0.0.1";
            Client.serverPort = server.getPort();
            GradientPalette.modulus = server.modulus;
            FractalRenderer.rsaExponent = server.publicExponent;
            Client client = new Client();
            cycleUntil(client, () -> Client.gameState == 10);
            assertEquals(10, Client.gameState);

            Client.username = "alice";
            Client.password = "";
            Client.submitLogin();
            assertEquals(3, LoginScreen.screenIndex);
            assertEquals(10, Client.gameState);

            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30);
            assertEquals(30, Client.gameState);
        }
    }
}
