/*
 * Pushes the Solsalor settings into the client's native renderer and keeps them in step with
 * login, GPU toggles and config edits. The HD flags go through setHDOptions whenever the player
 * logs in or an hd setting changes. Client options and draw distance wait for the first game tick
 * after login that is past the welcome screen. The wasGpu and updateOptions fields carry state
 * between events, and a config edit re-applies everything on the client thread with a scene
 * reload. Shutting down returns the HD flags and client options to fixed values.
 */
package net.runelite.client.plugins.solsalor;

import com.google.inject.Provides;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(
	name = "Solsalor Client Settings",
	description = "Control various client settings",
	tags = {"hd", "gpu", "high definition", "gl", "Fog", "draw distance", "render", "region"},
	loadWhenOutdated = true
)
public class SolsalorPlugin extends Plugin
{
	@Inject
	private ClientThread clientThread;

	@Inject
	private Client client;

	@Inject
	private SolsalorConfig config;

	int lastDrawDistance = -1;
	// GPU state seen on the previous tick, used to spot the tick on which GPU rendering turns off.
	boolean wasGpu = false;
	// Set on login and cleared by the first qualifying tick, so the client options are applied
	// once per login.
	boolean updateOptions = false;

	@Provides
	SolsalorConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SolsalorConfig.class);
	}

	@Override
	protected void startUp() throws Exception
	{
		// If the player is not yet logged in, nothing is applied here; the LOGGED_IN event applies
		// it later.
		if (client != null && client.getGameState() == GameState.LOGGED_IN)
		{
			client.setHDOptions(config.shadowsEnabled(), config.groundTexturesEnabled(), config.groundBlendingEnabled(), config.objectShadowsEnabled(), config.enableLighting(), config.fogDepth());
			updateOptions(false);
		}
	}

	@Override
	protected void shutDown() throws Exception
	{
		client.setHDOptions(true, true, true, true, true, -1);
		client.setClientOptions(false, false);
	}

	private void updateOptions(boolean reloadScene)
	{
		client.setClientOptions(config.fastRegions(), config.disableAnims());
		setDrawDistance(reloadScene);
	}

	private void setDrawDistance(boolean reloadScene)
	{
		// Example: config 40, scene 25, GPU off sets the scene to 40; with GPU on, or with both
		// values at 40, nothing changes.
		if (config.drawDistance() != client.getScene().getDrawDistance() && !client.isGpu())
		{
			client.getScene().setDrawDistance(config.drawDistance());
			lastDrawDistance = config.drawDistance();
			if (reloadScene)
			{
				// Dropping to LOADING makes the client rebuild the scene at the new distance.
				client.setGameState(GameState.LOADING);
			}
		}
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged state)
	{
		if (state.getGameState().equals(GameState.LOGIN_SCREEN))
		{
			setDrawDistance(false);
		}

		if (state.getGameState().equals(GameState.LOGGED_IN))
		{
			updateOptions = true;
			client.setHDOptions(config.shadowsEnabled(), config.groundTexturesEnabled(), config.groundBlendingEnabled(), config.objectShadowsEnabled(), config.enableLighting(), config.fogDepth());
		}
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (updateOptions && !client.isOnWelcomeScreen() && client.getGameState() == GameState.LOGGED_IN)
		{
			updateOptions = false;
			updateOptions(false);
		}

		// Reapplies the configured distance without comparing it to the scene's current value.
		if (wasGpu && !client.isGpu())
		{
			client.getScene().setDrawDistance(config.drawDistance());
			lastDrawDistance = config.drawDistance();
		}

		wasGpu = client.isGpu();
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged configChanged)
	{
		if (configChanged.getGroup().equals("hd"))
		{
			// updateAllOptions passes reloadScene as true, so a changed draw distance triggers a
			// scene reload.
			clientThread.invoke(this::updateAllOptions);
			client.setHDOptions(config.shadowsEnabled(), config.groundTexturesEnabled(), config.groundBlendingEnabled(), config.objectShadowsEnabled(), config.enableLighting(), config.fogDepth());
		}
	}

	private void updateAllOptions()
	{
		updateOptions(true);
	}
}
