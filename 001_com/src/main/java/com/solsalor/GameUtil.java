package com.solsalor;

/**
 * Per-call values are kept in static fields; an instance only carries a long.
 */
final class GameUtil extends HashNode {
	    static int[] tempBuffer = new int[1000];
	 	static int errorCode = -1;
	 	static int counter;
	 	/** The overlay region groups by region slot (-1 none); null when the scene has none. */
	 	static int[] overlayRegionIds;
	 	long value;
	 	public GameUtil()
	 	{
	 	}
	 	GameUtil(long value)
	 	{
	 		this.value = value;
	 	}
	 	public static void releaseBuffer(int check)
	 	{
	 		try
	 		{
	 			tempBuffer = null;
	 			// The buffer reference is dropped whatever the argument; any check other than 1000
	 			// also sets errorCode to 55.
	 			if(check != 1000)
	 				errorCode = 55;
	 		}
	 		catch(RuntimeException e)
	 		{
	 			throw ErrorReporter.wrap(e, "eb.B(" + check + ')');
	 		}
	 	}
	 	// Rotated coordinate of an object inside an 8x8 chunk
	 	static int rotateIndex(int x, int rotation, int objectRotation, int sizeX, int sizeY, int swapParity, int y)
	 	{
	 		try
	 		{
	 			// Sizes are swapped when objectRotation's low bit equals swapParity, so odd and
	 			// even rotations use opposite footprints.
	 			if((objectRotation & 1) == swapParity)
	 			{
	 				int swap = sizeY;
	 				sizeY = sizeX;
	 				sizeX = swap;
	 			}
	 		}
	 		catch(RuntimeException e)
	 		{
	 			throw ErrorReporter.wrap(e, "eb.A(" + x + ',' + rotation + ',' + objectRotation + ',' + sizeX + ',' + sizeY + ',' + swapParity + ',' + y + ')');
	 		}
	 		rotation &= 3;
	 		// Only rotation 1 gives ~rotation == -2. Rotations 2 and 3 mirror across the 8-tile
	 		// chunk: rotation 2 with y=2 and sizeY=3 gives 8-2-3=3.
	 		return 0 == rotation ? y:(~rotation == -2 ? x:(2 != rotation ? -x + 7 + 1 - sizeX:-y + (7 - (sizeY - 1))));
	 	}
	 	static void allocateBuffers()
	 	{
	 		AbstractRenderer.tileSprites = new Widget2[InterfaceState.archive.getIndexCount()][];
	 		InterfaceState.loaded = new boolean[InterfaceState.archive.getIndexCount()];
	 	}
	 	static String formatAmount(int amount)
	 	{
	 		// K and M values truncate, so 250999 shows as 250K. Negative amounts take the yellow
	 		// branch.
	 		return amount < 100000 ? "<col=ffff00>" + amount + "</col>":(amount < 10000000 ? "<col=ffffff>" + amount / 1000 + "K</col>":"<col=00ff80>" + amount / 1000000 + "M</col>");
	 	}
	 }
