package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Walking, headless against the game-server stand-in: a Walk here click on the game view is picked
 * by the next frame's tile walk, the tick sends the route (RegionWalker.walkTo) and the stand-in's
 * player updates move the local player there.
 */
class WalkTest {

    @Test
    void aClickOnTheGroundWalksTheLocalPlayerToThePickedTile() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "walker";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0
                    && SceneState.frameCount > 0);
            int startX = Client.localPlayer.x >> 7;
            int startY = Client.localPlayer.y >> 7;

            // Above the view's centre: the camera faces north over the player, so a tile north of it.
            ActionExecutor.invoke(0, 0, 60, 0L, "", "Walk here", Renderer.centerX, Renderer.centerY - 60, true, null,
                    Client.topLevelWorldView);
            cycleUntil(client, () -> SceneTiles.destinationY != 0);
            assertEquals(startX, SceneTiles.destinationX);
            assertTrue(SceneTiles.destinationY > startY);
            cycleUntil(client, () -> Client.localPlayer.y >> 7 == SceneTiles.destinationY);
            assertEquals(SceneTiles.destinationX, Client.localPlayer.x >> 7);
            assertEquals(SceneTiles.destinationY, Client.localPlayer.y >> 7);
        }
    }
}
