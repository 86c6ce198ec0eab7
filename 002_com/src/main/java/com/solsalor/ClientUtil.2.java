package com.solsalor;

import java.awt.Component;

final class ClientUtil extends UtilBase
{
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
			throw ClientState.wrapException(e, "ch.F(" + dummy + ")");
		}
	}

	static String separator = ":";

	static boolean[] flags = new boolean[100];

	static int[] values = new int[5];

	static int[][] sceneGrid = new int[Solsalor.getSceneSize()][Solsalor.getSceneSize()];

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
				component.removeKeyListener(KeyboardInput.instance);
				component.removeFocusListener(KeyboardInput.instance);
				InputState.lastKeyCode = -1;
			}
		}

		catch (RuntimeException e)
		{
			throw ClientState.wrapException(e, "ch.G(" + (component != null ? "{...}" : "null") + "," + dummy + ")");
		}
	}
}
