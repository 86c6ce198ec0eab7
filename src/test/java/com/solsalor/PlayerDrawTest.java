package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The local player after login, headless: the appearance block the stand-in sends names its kits,
 * the client reads their definitions and body models from its cache, builds the player's model (posed
 * by a spot animation's frame too) and the actor pass draws it in the game view.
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
            spotAnimationPosesTheModel(client, Client.localPlayer);

            // The game view with the player and with the entity hider keeping the local player out.
            WorldView view = Client.topLevelWorldView;
            client.processCycle();
            int[] shown = drawView(view);
            Client.hideLocalPlayer = Client.hideLocalPlayerActive = true;
            assertFalse(Arrays.equals(shown, drawView(view)));
        }
    }

    /** The spot animation id the pose check gives the kick. */
    private static final int SPOT = 9_999;

    /** A spot animation on the player that plays the kick: its frame lifts the legs and feet of the model. */
    private static void spotAnimationPosesTheModel(Client client, Player player) throws InterruptedException {
        RenderModel standing = (RenderModel) player.buildModel();
        LocType spot = new LocType();
        spot.id = SPOT;
        spot.animationId = StandInDoor.KICK;
        WidgetNodeImpl.widgetCache.put(spot, SPOT);
        SpotAnimation kick = new SpotAnimation(SPOT, 0, 0, 0);
        kick.nextFrame = -1;
        player.frameState = new SpotAnimation[] {kick};
        try {
            // The kick's frame group arrives from the stand-in's cache.
            ClientStartTest.cycleUntil(client, () -> player.buildModel() instanceof RenderModel posed
                    && !Arrays.equals(standing.verticesY, posed.verticesY));
            RenderModel posed = (RenderModel) player.buildModel();
            assertNotNull(posed);
            assertEquals(standing.faceCount, posed.faceCount);
            assertFalse(Arrays.equals(standing.verticesY, posed.verticesY));
        } finally {
            player.frameState = null;
            WidgetNodeImpl.widgetCache.remove(SPOT);
        }
    }

    static int[] drawView(WorldView view) {
        ClientState.frameBuffer.makeCurrent();
        Client.fillArea(0, 0, 765, 503, 0);
        Client.drawView(view);
        return ClipDrawing.pixels.clone();
    }
}
