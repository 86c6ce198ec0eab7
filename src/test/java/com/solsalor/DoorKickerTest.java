package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.plugins.PluginHost;
import net.runelite.client.plugins.doorkicker.DoorKickerPlugin;

import org.junit.jupiter.api.Test;

/**
 * The door kicker under the host, headless against the game-server stand-in: Open chosen on the
 * stand-in's door (the tick's menu entry under the mouse, run by the menu click as ObjectMenuTest
 * does) walks the local player from the start tile to the door, and within a tile of the walk's
 * destination beside it the player plays the kick (sequence 423, posed by the stand-in's frame) once;
 * Open chosen on a box then walks there and kicks nothing.
 */
class DoorKickerTest {

    @Test
    void openOnTheDoorWalksThereAndKicksOnceOpenOnABoxDoesNot() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            PluginHost host = new PluginHost(client);
            client.setCallbacks(host);
            host.start(host.load(DoorKickerPlugin.class));
            Client.username = "kicker";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0
                    && SceneState.frameCount > 0 && Client.localPlayer.buildModel() != null);
            Player player = Client.localPlayer;
            int startX = player.x >> 7;
            int startY = player.y >> 7;
            RenderModel standing = (RenderModel) player.buildModel();

            choose(client, StandInDoor.DOOR);
            cycleUntil(client, () -> player.animation == StandInDoor.KICK);
            assertEquals(StandInDoor.KICK, player.animation);
            int doorX = startX + StandInDoor.X;
            int doorY = startY + StandInDoor.Y;
            // The walk's destination, which the plug-in read, is beside the door, and the player left the start for it.
            assertTrue(Math.abs(SceneTiles.destinationX - doorX) <= 1 && Math.abs(SceneTiles.destinationY - doorY) <= 1);
            assertNotEquals(startY, player.y >> 7);
            // The kick's pose: the frame moves the legs and feet once its frame group has arrived.
            cycleUntil(client, () -> player.animation != StandInDoor.KICK
                    || !java.util.Arrays.equals(standing.verticesY, ((RenderModel) player.buildModel()).verticesY));
            assertEquals(StandInDoor.KICK, player.animation);
            cycleUntil(client, () -> player.animation == -1);
            for (int i = 0; i < 20; i++) {
                client.processCycle();
            }
            assertEquals(-1, player.animation);

            choose(client, StandInScenery.BOX);
            cycleUntil(client, () -> player.x >> 7 == SceneTiles.destinationX && player.y >> 7 == SceneTiles.destinationY
                    && player.pathLength == 0);
            for (int i = 0; i < 20; i++) {
                client.processCycle();
            }
            assertEquals(-1, player.animation);
            host.shutDown();
        }
    }

    /** Puts the mouse on the loc and runs its Open entry from the tick's menu (the menu click). */
    private static void choose(Client client, int id) throws InterruptedException {
        WorldView view = Client.topLevelWorldView;
        MenuEntryImpl[] open = new MenuEntryImpl[1];
        cycleUntil(client, () -> {
            if (!ObjectMenuTest.mouseOn(view, 2, id)) {
                return false;
            }
            client.processCycle();
            List<MenuEntryImpl> entries = new ArrayList<>();
            ObjectMenuTest.menuHolds(entries, "Open");
            for (MenuEntryImpl entry : entries) {
                if (entry.option.equals("Open") && ObjectHash.idFromHash(entry.identifier) == id) {
                    open[0] = entry;
                }
            }
            return open[0] != null;
        });
        assertNotNull(open[0]);
        ActionExecutor.execute(open[0], view);
    }
}
