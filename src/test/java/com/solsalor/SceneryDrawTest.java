/*
 * Covers three scene paths: a full headless login against GameServerStandIn, after which a loc
 * from StandInScenery must be placed on its tile and drawn; the mock scene API adding and removing
 * a ground item stack; and object definitions for one id loaded from different config groups by
 * revision. The last test replaces Archive.configs and Client.cacheRevision and restores them in a
 * finally block.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/**
 * The scene after login, headless: the stand-in's loc file, read by the region load, is placed by
 * the client's loc pass, its definition's model fetched and drawn by the software renderer.
 */
class SceneryDrawTest {

    @Test
    void locsOfTheRegionArePlacedAndDrawnInTheGameView() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "alice";
            Client.password = "secret";
            Client.submitLogin();
            int[] box = StandInScenery.PLACES[0];
            // The lambda cannot assign local variables, so it hands the computed scene tile out
            // through this array.
            int[] tile = new int[2];
            ClientStartTest.cycleUntil(client, () -> {
                WorldView view = Client.topLevelWorldView;
                // Waits until the client is in game and the local player has a nonzero x, meaning
                // it has been placed.
                if (Client.gameState != 30 || Client.localPlayer == null || Client.localPlayer.x == 0) {
                    return false;
                }
                // The box's world tile is the server's start tile plus its offset; subtracting the
                // view's base gives the scene tile.
                tile[0] = GameServerStandIn.START_X + box[0] - view.baseX;
                tile[1] = GameServerStandIn.START_Y + box[1] - view.baseY;
                MapTile placed = view.scene.tiles[0][tile[0]][tile[1]];
                return placed != null && placed.objectCount > 0;
            });
            WorldView view = Client.topLevelWorldView;
            GameObjectImpl placed = view.scene.tiles[0][tile[0]][tile[1]].gameObjects[0];
            // The placed object's hash carries the definition id, which must be the box's.
            assertEquals(StandInScenery.BOX, ObjectHash.idFromHash(placed.hash));
            assertTrue(placed.renderable instanceof RenderModel);

            // Without the locs the game view shows only the floor (and black beyond it); the boxes
            // stand in it in their lit colours.
            client.processCycle();
            ClientState.frameBuffer.makeCurrent();
            // The whole 765 × 503 view is cleared to black before drawing, so any pixel that is
            // neither black nor the floor colour comes from a drawn loc.
            Client.fillArea(0, 0, 765, 503, 0);
            Client.drawView(view);
            // The mask drops the top byte, so only RGB is compared.
            assertTrue(Arrays.stream(ClipDrawing.pixels).map(p -> p & 0xffffff)
                    .anyMatch(p -> p != 0 && p != StandInCache.FLOOR_RGB));
        }
    }

    @Test
    void aStackTheSceneApiAddedIsRemovedByItsIdAndQuantity() {
        new Client();
        // A fresh 104 × 104 world view, so its ground item tiles start empty.
        Client.topLevelWorldView = new WorldView(-1, 104, 104, 0, null);
        WorldPoint point = new WorldPoint(20, 30, 0);
        Client.mockScene.addItem(995, 250, point);
        assertNotNull(Client.topLevelWorldView.groundItems[0][20][30]);

        // Removing with the same id (995) and quantity (250) as were added leaves the tile empty.
        Client.mockScene.removeItem(995, 250, point);
        assertNull(Client.topLevelWorldView.groundItems[0][20][30]);
    }

    @Test
    void anIdLoadedForBothRevisionsKeepsEachArchivesDefinition() {
        Archive saved = Archive.configs;
        int savedRevision = Client.cacheRevision;
        // The stub answers any group with one definition, differing only by group: group 6 gets
        // the name "Old", every other group gets "New".
        Archive.configs = new Archive(null, false, false) {
            @Override
            byte[] getFile(int group, int file) {
                Buffer buffer = new Buffer(16);
                // Archive 36 opens with its mode (0: plain entries).
                if (group == 36) {
                    buffer.writeByte(0);
                }
                // The byte 2 precedes the name string, and the trailing 0 follows it; getName
                // returns that string.
                buffer.writeByte(2);
                buffer.writeString(group == 6 ? "Old" : "New");
                buffer.writeByte(0);
                return Arrays.copyOf(buffer.data, buffer.pos);
            }
        };
        // The current revision is 602, so the 474 lookup must not fall back to the current
        // archive.
        Client.cacheRevision = 602;
        try {
            // Id 9004 loaded for 474 reads group 6 and for 602 reads another group, and each keeps
            // its own name although the id is the same.
            assertEquals("Old", ObjectDefinition.getDefinitionForRevision(9004, 474).getName());
            assertEquals("New", ObjectDefinition.getDefinitionForRevision(9004, 602).getName());
        } finally {
            Archive.configs = saved;
            Client.cacheRevision = savedRevision;
        }
    }
}
