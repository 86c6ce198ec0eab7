/*
 * Wraps a byte array in a cache node and places decorative objects onto scene tiles. The static
 * method builds an entry with tile-centred coordinates. It creates missing tiles on the target
 * plane and each plane below it, then stores the entry on the tile. Finally it posts a spawned
 * event for an empty slot or a changed event when an entry was replaced.
 */
package com.solsalor;

import net.runelite.api.events.DecorativeObjectChanged;
import net.runelite.api.events.DecorativeObjectSpawned;

final class ObjectCacheNode extends Node2 {

	static int counter = 0;

	byte[] data;

	ObjectCacheNode(byte[] data) {
		try {
			this.data = data;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "hc.<init>(" + (data != null ? "{...}" : "null") + ")");
		}
	}

	static void addDecorativeObject(int plane, int x, int y, int tileHeight, AbstractRenderer renderableA, AbstractRenderer renderableB, int orientation,
			int slotA, int slotB, int slotC, long hashA, long hashB,
			int flag, SceneTiles tiles) {
		// Nothing is placed or posted when renderableA is null.
		if (renderableA != null) {
			DecorativeObjectEntry obj = new DecorativeObjectEntry();
			obj.hash = hashA;
			obj.extraHash = hashB;
			obj.flag = flag;
			// Tile x 3 gives 3 * 128 + 64 = 448, the centre of a 128-unit tile.
			obj.x = x * 128 + 64;
			obj.y = y * 128 + 64;
			obj.tileHeight = tileHeight;
			obj.plane = plane;
			obj.renderable = renderableA;
			obj.renderable2 = renderableB;
			obj.orientation = orientation;
			obj.slot = slotA;
			obj.xOffset = slotB;
			obj.yOffset = slotC;
			// make sure a tile exists at this spot on the plane and every plane below it
			for (int level = plane; level >= 0; level--) {
				if (tiles.tiles[level][x][y] == null) {
					RotatedTile.setTile(level, x, y, new MapTile(level, x, y), tiles);
				}
			}
			// The old entry is read before it is overwritten, so the changed event can report it.
			DecorativeObjectEntry previous = tiles.tiles[plane][x][y].decorativeObject;
			tiles.tiles[plane][x][y].decorativeObject = obj;
			if (previous == null) {
				DecorativeObjectSpawned spawned = new DecorativeObjectSpawned();
				spawned.setTile(tiles.tiles[plane][x][y]);
				spawned.setDecorativeObject(obj);
				Client.getInstance().getCallbacks().post(spawned);
			} else {
				DecorativeObjectChanged changed = new DecorativeObjectChanged();
				changed.setTile(tiles.tiles[plane][x][y]);
				changed.setPrevious(previous);
				changed.setDecorativeObject(obj);
				Client.getInstance().getCallbacks().post(changed);
			}
		}
	}
}
