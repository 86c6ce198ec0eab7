package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuShouldLeftClick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginHost;
import net.runelite.client.plugins.doorkicker.DoorKickerPlugin;

import org.junit.jupiter.api.Test;

/**
 * The door kicker under the host: "Open" clicked on a door (the client's menu click) arms it with
 * the walk's destination, and the local player plays the kick once within a tile of the door.
 */
class DoorKickerTest {

    @Test
    void openOnADoorKicksItOnceTheLocalPlayerIsNext() throws Exception {
        Client client = new Client();
        PluginHost host = new PluginHost(client);
        client.setCallbacks(host);
        Player player = new Player();
        player.x = 10 * 128 + 64;
        player.y = 20 * 128 + 64;
        player.setAnimation(-1);
        try {
            Client.localPlayer = player;
            host.start(host.load(DoorKickerPlugin.class));
            MenuEntryImpl door = new MenuEntryImpl("Open", "<col=00ffff>Door", MenuAction.GAME_OBJECT_FIRST_OPTION.getId(), 1530, 14, 20, false, -1);
            // No scene here: a plug-in forces a right click, so the click opens the menu instead of the
            // option's walk and packet (ObjectMenuTest); the plug-ins still see the click.
            host.start(new Plugin() {
                @Subscribe
                public void onMenuShouldLeftClick(MenuShouldLeftClick event) {
                    event.setForceRightClick(true);
                }
            });
            ActionExecutor.execute(door, null);
            assertTrue(Client.forceMenuRefresh);
            Client.destinationMarker = new MapTile(0, 14, 20);
            host.post(Client.CLIENT_TICK);
            assertEquals(-1, player.getAnimation());

            player.x = 13 * 128 + 64;
            host.post(Client.CLIENT_TICK);
            assertEquals(423, player.getAnimation());
            player.setAnimation(-1);
            host.post(Client.CLIENT_TICK);
            assertEquals(-1, player.getAnimation());
        } finally {
            Client.localPlayer = null;
            Client.destinationMarker = null;
            host.shutDown();
        }
    }
}
