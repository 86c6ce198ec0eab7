/*
 * Holds static friend state: a 400-slot array of name hashes indexed by caller-supplied id, a map
 * of lowercased names, and text defaults set by the static initializer. Lookups read these tables,
 * and reset drops most of the references. spawnObject separately rebuilds the renderable of a
 * scene object at a tile, then may flush the renderer.
 */
package com.solsalor;

import java.util.HashMap;

final class FriendUtils {
	
	static final FriendContainer friendContainer = new FriendContainer();

	public FriendUtils()
	{
	}

	/**
	 * Copies the four int fields; a null argument fails inside the try and is rethrown wrapped,
	 * with "null" in the message.
	 */
	FriendUtils(FriendUtils other)
	{
		try
		{
			size = other.size;
			x = other.x;
			yPos = other.yPos;
			z = other.z;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "hd.<init>(" + (other != null ? "{...}" : "null") + ")");
		}
	}

	static HashMap<String, Boolean> friendNames;

	static int friendCursor;
	static int friendUpdateCount;

	static String logoutMessage;

	static long[] friendHashes;
	static String nullString;

	static String purpleTag;

	static String purplePrefix;

	static AbstractSprite cachedSprite;

	int x;

	int z;

	int yPos;

	int size;

	// Rebuilds the renderable of the wall, wall decoration, game object or ground decoration at a scene tile
	static void spawnObject(int zHigh, int zLow, int angle, int id, int y, int type, int x, int shape)
	{
		try
		{
			// Tiles outside the scene are skipped, and y must stay below size minus one, one row
			// tighter than x; the flush check further down still runs for skipped tiles.
			if (x >= 0 && y >= 0 && x < Client.getSceneSize() && y < Client.getSceneSize() - 1)
			{
				// ~type == -1 means type == 0, the wall slot; the complements below decode the
				// same way, e.g. -3 == ~id is id == 2.
				if (-1 == ~type)
				{
					SceneWallObject wallObject = SceneGraph.getWallObject(zHigh, x, y);
					if (wallObject != null)
					{
						// Takes the upper 32 bits of the uid and clears the sign bit, so the id is
						// non-negative.
						int uid = (int) (wallObject.uid >>> 32) & Integer.MAX_VALUE;
						// Id 2 fills both renderables; B's orientation is (angle + 1) & 3 because
						// + binds before &, so angle 3 gives 0.
						if (-3 == ~id)
						{
							wallObject.renderableA = new SceneRenderable(uid, 2, 4 + angle, zHigh, x, y, shape, false, wallObject.renderableA, false, false);
							wallObject.renderableB = new SceneRenderable(uid, 2, 3 & 1 + angle, zHigh, x, y, shape, false, wallObject.renderableB, false, false);
						}
						else
						{
							wallObject.renderableA = new SceneRenderable(uid, id, angle, zHigh, x, y, shape, false, wallObject.renderableA, false, false);
						}
					}
				}

				// Type 1: ids 4 and 5 keep angle, 6 adds 4, 7 uses the opposite orientation plus 4
				// (angle 1 gives 7), and 8 sets A to angle + 4 and B to the opposite plus 4; any
				// other id leaves the decoration unchanged.
				if (-2 == ~type)
				{
					WallDecoration sceneObjectx = SceneIndex.getObjectAt(zHigh, x, y);
					if (null != sceneObjectx)
					{
						int uid1 = Integer.MAX_VALUE & (int) (sceneObjectx.uid >>> 32);
						if (-5 != ~id && -6 != ~id)
						{
							if (~id != -7)
							{
								if (7 == id)
								{
									sceneObjectx.renderableA = new SceneRenderable(uid1, 4, (angle + 2 & 3) + 4, zHigh, x, y, shape, false, sceneObjectx.renderableA, false, false);
								}
								else if (8 == id)
								{
									sceneObjectx.renderableA = new SceneRenderable(uid1, 4, angle + 4, zHigh, x, y, shape, false, sceneObjectx.renderableA, false, false);
									sceneObjectx.renderableB = new SceneRenderable(uid1, 4, (2 + angle & 3) + 4, zHigh, x, y, shape, false, sceneObjectx.renderableB, false, false);
								}
							}
							else
							{
								sceneObjectx.renderableA = new SceneRenderable(uid1, 4, angle + 4, zHigh, x, y, shape, false, sceneObjectx.renderableA, false, false);
							}
						}
						else
						{
							sceneObjectx.renderableA = new SceneRenderable(uid1, 4, angle, zHigh, x, y, shape, false, sceneObjectx.renderableA, false, false);
						}
					}
				}

				if (-3 == ~type)
				{
					// Id 11 is rebuilt as id 10.
					if (~id == -12)
					{
						id = 10;
					}

					SceneObject sceneObject1 = SceneLayer.getObjectAt(zHigh, x, y);
					if (sceneObject1 != null)
					{
						sceneObject1.renderable = new SceneRenderable((int) (sceneObject1.hash >>> 32) & Integer.MAX_VALUE, id, angle, zHigh, x, y, shape, false, sceneObject1.renderable, false, false);
					}
				}

				// Type 3 always uses id 22, whatever id was passed.
				if (~type == -4)
				{
					GroundDecoration groundDecoration = SceneCache.getObjectAt(zHigh, x, y);
					if (null != groundDecoration)
					{
						int uid4 = (int) (groundDecoration.uidSource >>> 32) & Integer.MAX_VALUE;
						groundDecoration.renderable = new SceneRenderable(uid4, 22, angle, zHigh, x, y, shape, false, groundDecoration.renderable, false, false);
					}
				}
			}
			// This does not depend on the tile check: any zLow up to 104 flushes the renderer.
			if (zLow <= 104)
			{
				runSafely(-79);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "hd.B(" + zHigh + "," + zLow + "," + angle + "," + id + "," + y + "," + type + "," + x + "," + shape + ")");
		}
	}

	/**
	 * Flushes the shared renderer; the argument only appears in the wrapped error message.
	 */
	static void runSafely(int dummy)
	{
		try
		{
			GameEngine.renderer.flush();
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "hd.A(" + dummy + ")");
		}
	}

	/**
	 * Case-insensitive because addFriend stores names lowercased; null yields false instead of
	 * failing on toLowerCase.
	 */
	public static boolean isFriend(String friend) {
		if (friend == null) return false;
		return friendNames.containsKey(friend.toLowerCase());
	}

	/**
	 * Needs id within 0..399 and friendHashes non-null; reusing an id overwrites the hash, but the
	 * earlier name stays in the map.
	 */
	public static void addFriend(int id, long friendHash, String friendName) {
		friendHashes[id] = friendHash;

		friendNames.put(friendName.toLowerCase(), true);
	}

	/**
	 * Counts slots holding a nonzero hash, so the result can differ from the size of friendNames.
	 */
	public static int getFriendCount() {
		int count = 0;
		for (int i = 0; i < friendHashes.length; i++) {
			if (friendHashes[i] != 0L) count++;
		}
		return count;
	}

	/**
	 * True when some slot matches the name's hash and the FriendFlags status at the same index is
	 * 1, treating the two arrays as parallel.
	 */
	public static boolean isFriendFlagged(String s) {
		for (int i = 0; i < friendHashes.length; i++) {
			if (friendHashes[i] == StringUtil.stringToLong(s) && FriendFlags.statuses[i] == 1)
				return true;
		}
		return false;
	}

	/**
	 * friendNames and the counters are left as they are; afterwards the array-based methods need
	 * friendHashes reassigned.
	 */
	public static void reset(byte dummy)
	{
		try
		{
			cachedSprite = null;
			nullString = null;
			logoutMessage = null;
			purpleTag = null;
			friendHashes = null;
			purplePrefix = null;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "hd.C(" + dummy + ")");
		}
	}

	static {
		friendNames = new HashMap<>();
		friendCursor = 0;

		friendHashes = new long[400];

		friendUpdateCount = 0;
		nullString = "null";

		logoutMessage = " has logged out.";

		purplePrefix = "purple:";
		purpleTag = "purple:";
	}
}
