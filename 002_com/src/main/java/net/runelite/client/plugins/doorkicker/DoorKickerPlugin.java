/*
 * When the player clicks Open or Close on a target ending in Door or Gate, the plugin records the
 * local destination point, and on each client tick it checks whether the local player has come
 * close to that point; if so it plays an animation once and forgets the point, while any other
 * menu click forgets it as well.
 */
package net.runelite.client.plugins.doorkicker;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.client.account.SessionManager;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(
        name = "Door Kicker",
        description = "Assert your dominance by kicking in doors",
        tags = {"door", "kicking", "dominance"},
        enabledByDefault = false,
        loadWhenOutdated = true
)
public class DoorKickerPlugin extends Plugin
{
    private static final Logger log = LoggerFactory.getLogger(DoorKickerPlugin.class);

    @Inject
    private SessionManager sessionManager;

    @Inject
    private ClientToolbar clientToolbar;

    @Inject
    private ScheduledExecutorService executor;

    private NavigationButton loginButton, logoutButton;

    @Inject
    private Client client;

    @Inject
    private ClientThread clientThread;

    // Pending door point: null means nothing to kick; set and cleared only inside client-thread
    // tasks.
    private LocalPoint doorLocation;

    @Override
    protected void startUp() throws Exception {
    }

    @Override
    protected void shutDown() throws Exception {
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked clicked) {
        // Matching is case-sensitive, so a target ending in "door" in lower case does not count.
        if((clicked.getMenuOption().equals("Open") || clicked.getMenuOption().equals("Close")) && (clicked.getMenuTarget().endsWith("Door") || clicked.getMenuTarget().endsWith("Gate"))) {
            // The read is deferred to a later client-thread run, so it sees the destination as it
            // stands then rather than at event time.
            clientThread.invokeLater(() -> {
                doorLocation = client.getLocalDestinationLocation();
            });
        } else {
            // Clearing goes through the same queue, so a later click cancels a pending kick in
            // order.
            clientThread.invokeLater(() -> {
                doorLocation = null;
            });
        }
    }

    @Subscribe
    public void onClientTick(ClientTick tick) {
        if(doorLocation != null) {
            Player localPlayer = client.getLocalPlayer();
            // within one tile (128 local units) of the door
            if(doorLocation.distanceTo(localPlayer.getLocalLocation()) <= 128) {
                // play the kick animation from its first frame
                localPlayer.setAnimation(423);
                localPlayer.setActionFrame(0);
                // Clearing here makes the animation play once per click.
                doorLocation = null;
            }
        }
    }
}
