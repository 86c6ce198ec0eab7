package com.solsalor;

/**
 * A static member that stood in {@link MapEdgeUtil}: the placement of a sound-emitting renderable on
 * the scene. Nothing calls it, and the scene type it places on (Scene2, with addSound) is declared in
 * no file, so this file stays out of the build (G3, session 2).
 */
final class MapEdgeUtilStatics {

	static boolean tryAddSound(int index, int tileX, int tileY, int val1, int sizeX, int sizeY, AbstractRenderer sound, int tilePlane, long speed, long timeOffset, int volume, WorldView view)
	{
		if (sound == null)
		{
			// A null sound counts as success.
			return true;
		}
		// Tile 3 with size 1 gives 3*128 + 64 = 448.
		int x = (sizeX * 64) + (tileX * 128);
		int y = (sizeY * 64) + (tileY * 128);
		Scene2 scene2 = view.scene;
		return scene2.addSound(index, tileX, tileY, sizeX, sizeY, x, y, val1, sound, tilePlane, false, speed, timeOffset, volume, view);
	}
}
