package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The local player after login, headless: the appearance block the stand-in sends names its kits,
 * the client reads their definitions and body models from its cache, builds the player's model and
 * the actor pass draws it in the game view.
 */
class PlayerDrawTest {

    @Test
    void theLocalPlayerIsBuiltFromTheKitsItWearsAndDrawn() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "alice";
            Client.password = "secret";
            Client.submitLogin();
            ClientStartTest.cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null
                    && Client.localPlayer.buildModel() instanceof RenderModel model && model.faceCount > 0);
            // One box (12 faces) a body part.
            assertEquals(StandInKits.BOXES.length * 12, ((RenderModel) Client.localPlayer.buildModel()).faceCount);

            // The game view with the player and with the entity hider keeping the local player out.
            WorldView view = Client.topLevelWorldView;
            client.processCycle();
            int[] shown = drawView(view);
            Client.hideLocalPlayer = Client.hideLocalPlayerActive = true;
            assertFalse(Arrays.equals(shown, drawView(view)));
        }
    }

    static int[] drawView(WorldView view) {
        ClientState.frameBuffer.makeCurrent();
        Client.fillArea(0, 0, 765, 503, 0);
        Client.drawView(view);
        return ClipDrawing.pixels.clone();
    }
}
