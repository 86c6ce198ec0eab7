/*
 * Removes a ground object from one scene tile and announces the removal through the client's event
 * callbacks.
 */
package com.solsalor;

import net.runelite.api.GroundObject;
import net.runelite.api.events.GroundObjectDespawned;

final class GroundObjectCache {
	static AdvancedMemoryCache primaryCache = new AdvancedMemoryCache(100);
	static AdvancedMemoryCache secondaryCache = new AdvancedMemoryCache(100);
	static int[] bitMasks = new int[]{1, 2, 4, 8};
	static int counter = 0;
	static int[] pair = new int[2];

	static int state = 0;
	static int checkValue = 0;

	// Detaches the ground object from the tile and posts a despawn event for it.
	static GroundObject takeGroundObject(int plane, int x, int y, SceneTiles tileGrid) {
		MapTile tile;
		// A missing tile yields null and posts no event; indices are used unchecked, so they must
		// lie within the grid.
		if ((tile = tileGrid.tiles[plane][x][y]) != null) {
			GroundObject groundObject = tile.groundObject;
			// Cleared before posting, so listeners already see the tile without its ground object.
			tile.groundObject = null;
			GroundObjectDespawned despawned;
			(despawned = new GroundObjectDespawned()).setTile(tile);
			despawned.setGroundObject(groundObject);
			Client.getInstance().getCallbacks().post(despawned);
			// The event is posted even when the tile held no ground object, in which case it
			// carries null.
			return groundObject;
		} else {
			return null;
		}
	}
}
