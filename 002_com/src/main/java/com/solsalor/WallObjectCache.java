/*
 * Holds shared static caches and strings, and places wall objects into the scene graph's tile
 * grid, where getWallObject reads them back. clearCaches sets every reference field to null, so
 * later readers of these fields get null.
 */
package com.solsalor;

import net.runelite.api.events.WallObjectSpawned;

final class WallObjectCache {
	static AdvancedMemoryCache largeCache = new AdvancedMemoryCache(64);
	static int cacheCount;
	static String reconnectMessage = "Please wait - attempting to reestablish.";
	static int[] slotIndices = new int[14];
	static AdvancedMemoryCache queueCache = new AdvancedMemoryCache(5);
	static AdvancedMemoryCache mediumCache = new AdvancedMemoryCache(50);
	static int lastIndex = -1;
	static PendingEntry pendingEntry;
	static String glowKeyA = "glow2:";
	static String glowKeyB = "glow2:";

	/**
	 * Runtime failures are rethrown wrapped with a tag that carries the mode.
	 */
	public static void clearCaches(byte mode) {
		try {
			largeCache = null;
			glowKeyB = null;
			reconnectMessage = null;
			if (mode >= -41) {
				getWallObject(-28, 103, -37);
			}
			slotIndices = null;
			pendingEntry = null;
			mediumCache = null;
			glowKeyA = null;
			queueCache = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vf.A(" + mode + ")");
		}
	}

	static void addWallObject(int plane, int tileX, int tileY, int unusedInt, AbstractRenderer renderableA,
			AbstractRenderer renderableB, int orientationA, int orientationB, long uid, long unusedTime) {
		// Nothing is stored when both renderables are null.
		if (renderableA != null || renderableB != null) {
			SceneWallObject wallObject = new SceneWallObject();
			wallObject.uid = uid;
			wallObject.unusedTime = unusedTime;
			wallObject.plane = plane;
			// Each tile spans 128 scene units and adding 64 reaches its centre, so tile 3 gives
			// 3*128+64 = 448.
			wallObject.sceneX = tileX * 128 + 64;
			wallObject.sceneY = tileY * 128 + 64;
			wallObject.unusedInt = unusedInt;
			wallObject.renderableA = renderableA;
			wallObject.renderableB = renderableB;
			wallObject.orientationA = orientationA;
			wallObject.orientationB = orientationB;
			// Make sure a tile exists at this position on this level and every level below it
			for (int level = plane; level >= 0; level--) {
				if (SceneGraph.tiles[level][tileX][tileY] == null) {
					SceneGraph.setTile(level, tileX,
							tileY, new MapTile(level,
									tileX, tileY));
				}
			}
			// The loop above guarantees this tile is non-null, and any earlier wall object on it
			// is replaced.
			SceneGraph.tiles[plane][tileX][tileY].wallObject = wallObject;
			// Only objects with a non-negative uid post a spawn event through the client's
			// callbacks.
			if (wallObject.uid >= 0L) {
				WallObjectSpawned spawned = new WallObjectSpawned();
				spawned.setTile(SceneGraph.tiles[plane][tileX][tileY]);
				spawned.setWallObject(wallObject);
				Client.getInstance().getCallbacks().post(spawned);
			}
		}
	}

	/**
	 * Returns null for an empty tile, and the indices must lie within the tiles array.
	 */
	static SceneWallObject getWallObject(int plane, int tileX, int tileY) {
		MapTile tile = SceneGraph.tiles[plane][tileX][tileY];
		return tile == null ? null : tile.wallObject;
	}

	static String formatValue(int i, byte mode) {
		try {
			// For example, 1000000000 returns maxValueText while 42 returns "42"; in the capped
			// case, any mode other than -78 clears the caches first.
			if (999999999 <= i) {
				if (mode != -78) {
					clearCaches((byte) -8);
				}
				return TextConstants.maxValueText;
			} else {
				return Integer.toString(i);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vf.C(" + i + "," + mode + ")");
		}
	}
}
