package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The world map, headless against the game-server stand-in: the start-up makes it from the world
 * map archive (its section), and the server's map setting (varp 1060) and opening of the map
 * (interface 1337) reach it; the open map centres on the local player.
 */
class WorldMapTest {

    @Test
    void theStartUpMakesTheMapAndOpeningItCentresOnThePlayer() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            WorldMapView map = CachedMapRenderer.shared;
            assertEquals("main", map.getCurrentSection().getName());
            // The section's own position until the map is opened: the middle of the start chunk.
            assertEquals((GameServerStandIn.START_X & ~63) + 32, map.getOriginX());

            Client.username = "mapper";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0);
            ConfigSprite.setConfig(1, 1060);
            InterfaceManager.openInterface(1337, StandInCache.GAME_FRAME << 16 | StandInCache.VIEWPORT, 0);
            assertEquals(GameServerStandIn.START_X, map.getOriginX());
            assertEquals(GameServerStandIn.START_Y, map.getOriginY());
        }
    }
}
