package com.solsalor;

final class MapEdgeUtil implements Marker4
{

    static Archive mapEdgeTable;
    /** The map archive (CacheIndex.MAPS): the regions' terrain "m<x>_<y>" and loc "l<x>_<y>" groups. */
    static Archive mapArchive;
    static int mapEdgeIndex = -1;
    static int cameraZ;
	static String mapEdgeName = "mapedge";
    static int mapEdgeState = 0;
	static short[] playerOptionOpcodes = new short[]{30, 6, 31, 29, 10, 44, 37, 57};
	static String lineBreak = "<br>";

	static void logError(String errorMsg)
	{
		String msg = "Error: " + ItemNode.replaceAll("%0a", "\n", 105, errorMsg);
		System.out.println(msg);
	}

	public static void reset(byte opcode) {
		try {
			playerOptionOpcodes = null;
			mapEdgeTable = null;
			mapEdgeName = null;
			lineBreak = null;
			// Any opcode from -12 to 68 makes the divisor zero, so the call throws, after the
			// fields are already nulled.
			int check = 124 / ((opcode - 28) / 41);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "af.E(" + opcode + ")");
		}
	}

	// Nothing calls it. An object placed on the scene at the centre of its
	// tiles: the scene type and call it named Scene2.addSound are the view's SceneTiles and its addEntity
	// (the same fifteen arguments).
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
		SceneTiles scene2 = view.scene;
		return scene2.addEntity(index, tileX, tileY, sizeX, sizeY, x, y, val1, sound, tilePlane, false, speed, timeOffset, volume, view);
	}
}
