package com.solsalor;

/**
 * Members that stood in {@link ClientUtil}: nothing calls them, and their bodies use names declared
 * in no file (RenderState.buffer, Panels, BufferDecoder, ErrorHelper, PlayerRenderer, Npc.isBlocked, SceneState.regionPlane, MapState, Canvas2, PlaneTracker, PlaneUpdater, RegionRefresher, ClientState.forceRefresh), so this file stays out of the build until they are.
 */
final class ClientUtilStatics {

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

}
