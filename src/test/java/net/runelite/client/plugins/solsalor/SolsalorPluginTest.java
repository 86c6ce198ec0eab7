package net.runelite.client.plugins.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solsalor.Client;

import net.runelite.client.plugins.PluginHost;

import org.junit.jupiter.api.Test;

/**
 * The settings plug-in under the host: on login its HD options reach the client, and a setting
 * changed in game reaches the client on the client's thread (the draw distance, with a scene reload).
 */
class SolsalorPluginTest {

    @Test
    void settingsChangedInGameReachTheClient() throws Exception {
        int gameState = Client.gameState;
        int drawDistance = Client.drawDistance;
        int fogDistance = Client.fogDistance;
        Client client = new Client();
        PluginHost host = new PluginHost(client);
        client.setCallbacks(host);
        try {
            host.getConfigManager().setConfiguration("hd", "fogDepth", "60");
            host.load(SolsalorPlugin.class);
            Client.setGameState(30);
            assertEquals(60, Client.fogDistance);

            host.getConfigManager().setConfiguration("hd", "drawDistance", "40");
            assertEquals(25, Client.drawDistance);
            host.post(Client.CLIENT_TICK);
            assertEquals(40, Client.drawDistance);
            assertEquals(25, Client.gameState);

            host.shutDown();
            assertEquals(-1, Client.fogDistance);
        } finally {
            Client.gameState = gameState;
            Client.drawDistance = drawDistance;
            Client.fogDistance = fogDistance;
        }
    }
}
