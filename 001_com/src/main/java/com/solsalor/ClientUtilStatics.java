package com.solsalor;

/**
 * Members that stood in {@link ClientUtil}: nothing calls them, and their bodies use names declared
 * in no file (RenderState.buffer, Panels, ErrorHelper, Npc.isBlocked, SceneState.regionPlane, MapState, Canvas2, PlaneTracker, PlaneUpdater, RegionRefresher, ClientState.forceRefresh), so this file stays out of the build until they are.
 * (Its player pass, updatePlayers, is in ClientUtil: the tick's PlayerUpdates.process. So is decode,
 * the CRC of the first index bytes: its BufferDecoder.decode(0, index, input) is what ByteUtil.checksum
 * computes, the name Archive calls this method by.) ClientUtil's kept-out 002 copy holds process under the
 * same tag fk.J, as releaseEntry (ErrorReporter.renderer.removeEntry(index), in no file either), and a
 * refreshAll of two flushes where refresh makes three. updatePlane is the twin of ViewHelperStatics.
 * updatePlane (out of the build as well: the same load with the scene config's first values, false and
 * true, and the same 9179409 guard on the refresh, which the built SceneBuilder passes to
 * TileGrid.drawTiles(9179409, view)).
 */
final class ClientUtilStatics {

    static final void refresh() {
        RenderState.buffer.flush();
        Panels.ifPanel.update();
        Panels.gauges.update();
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
