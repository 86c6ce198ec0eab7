/*
 * Holds shared static status text and a 13-by-13 tile grid.
 */
package com.solsalor;

final class SceneObjectRenderer {
	static String statusText = "Ok";
	static TileCell[][] tileCache = new TileCell[13][13];

	public static void reset() {
		// Both fields stay null until something reassigns them.
		tileCache = null;
		statusText = null;
	}
}
