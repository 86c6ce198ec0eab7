package com.solsalor;

import java.awt.Component;

class ClientUtil {

    static boolean enabled = true;
    static String warningMessage = "Please remove ";
    static String removeMessage = "Please remove ";
    static ClientState state;
    static CacheManager cache;

    static int[] scratch = new int[0xe];
    static int[][] tables;

    /**
     * After this, every static except enabled is null until it is set again.
     */
    public static void clear() {
        scratch = null;
        tables = null;
        state = null;
        cache = null;
        warningMessage = null;
        removeMessage = null;
    }

    static final void refresh() {
        RenderState.buffer.flush();
        Panels.ifPanel.update();
        Panels.gauges.update();
    }

    static final int decode(byte[] input, int index, boolean stop) {
        try {
            // When stop is true, -3 is returned without decoding the input.
            if (stop) {
                return -3;
            }
            return BufferDecoder.decode(0, index, input);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, ("fk.H(" + (input != null ? "{...}" : "null") + "," + index + "," + stop + ')'));
        }
    }

    static final void process(int value, byte state) {
        try {
            ErrorHelper.input.poll(value);
            // throws ArithmeticException for some values of state
            int check = -38 % ((state - 29) / 40);
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("fk.J(" + value + "," + state + ')'));
        }
    }

    static final void updatePlayers(int id, WorldView view) {
        try {
            // ~slot > ~playerCount means slot < playerCount, so the loop runs from -1 up to
            // playerCount - 1. With playerCount 3 it reads 2047, then slots 0, 1 and 2.
            for (int slot = -1; ~slot > ~view.playerCount; slot++) {
                int playerId;
                // slot -1 selects index 2047
                if (0 == ~slot) playerId = 2047;
                else playerId = view.playerIndices[slot];
                Player player = (Player) view.players.get(playerId);
                if (player != null) {
                    // localPlayer points at this player only while it is drawn and is reset to
                    // null afterwards.
                    Client.localPlayer = player;
                    PlayerRenderer.drawPlayer(player.getSize(), 2279, player, view);
                    Client.localPlayer = null;
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("fk.G(" + id + ')'));
        }
    }

	static int counter = 0;

	/**
	 * Drops all four static references, so reading them afterwards throws NullPointerException
	 * until they are reassigned. The byte only labels the wrapped error.
	 */
	public static void release(final byte dummy)
	{
		try
		{
			values = null;
			flags = null;
			separator = null;
			sceneGrid = null;
		}

		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ch.F(" + dummy + ")");
		}
	}

	static String separator = ":";

	static boolean[] flags = new boolean[100];

	static int[] values = new int[5];

	static int[][] sceneGrid = new int[Client.getSceneSize()][Client.getSceneSize()];

	static void updatePlane(int plane)
	{
		// A mismatch between the loaded region's plane and the current plane forces a full scene
		// reload instead of the lighter refresh.
		if (!Npc.isBlocked() && SceneState.regionPlane != MapState.plane)
		{
			SceneLoader.load(MapState.plane, Canvas2.regionData, SceneCache.entries, Client.mapConfig.primaryValues[0], false, Client.mapConfig.secondaryValues[0], true);
		}
		else if (MapState.plane != PlaneTracker.lastPlane || ClientState.forceRefresh)
		{
			PlaneTracker.lastPlane = MapState.plane;
			PlaneUpdater.onPlaneChanged(MapState.plane);
			RegionRefresher.refresh(plane + 9179409);

			// Cleared here so a forced refresh applies to this pass only.
			ClientState.forceRefresh = false;
		}
	}

	static void detachListeners(Component component, int dummy)
	{
		try
		{
			// Any other value leaves both listeners attached.
			if (dummy == -9320)
			{
				component.removeKeyListener(KeyboardHandler.instance);
				component.removeFocusListener(KeyboardHandler.instance);
				KeyboardHandler.keyEventWriteIndex = -1;
			}
		}

		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ch.G(" + (component != null ? "{...}" : "null") + "," + dummy + ")");
		}
	}
}
