/*
 * Places a renderable into a world view's scene. A centre coordinate and a half-size become a tile
 * rectangle, which can grow by one tile on the sides picked by the orientation, and the rectangle
 * goes to the scene's addEntity. Static cached data sits beside this and reset clears it.
 */
package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;

/**
 * Adds renderables to the scene and removes objects from it.
 */
final class SceneObjectBuilder {

	static short[][] tables = {
			{ (short) 6554, (short) 115, (short) 10304, (short) 28, (short) 5702, (short) 7756, (short) 5681,
					(short) 4510, (short) -31835, (short) 22437, (short) 2859, (short) -11339, (short) 16,
					(short) 5157, (short) 10446, (short) 3658, (short) -27314, (short) -21965, (short) 472,
					(short) 580, (short) 784, (short) 21966, (short) 28950, (short) -15697, (short) -14002 },
			{ (short) 9104, (short) 10275, (short) 7595, (short) 3610, (short) 7975, (short) 8526, (short) 918,
					(short) -26734, (short) 24466, (short) 10145, (short) -6882, (short) 5027, (short) 1457,
					(short) 16565, (short) -30545, (short) 25486, (short) 24, (short) 5392, (short) 10429,
					(short) 3673, (short) -27335, (short) -21957, (short) 192, (short) 687, (short) 412,
					(short) 21821, (short) 28835, (short) -15460, (short) -14019 },
			new short[0], new short[0], new short[0] };

	static String cachePrefix = "Cache:";

	static boolean initialized = false;
	static Widget2 cachedWidget;

	static boolean addToScene(
			int x, int y, int plane, int type, int flags, AbstractRenderer renderable, int orientation, long hash, long marker, boolean alwaysOnTop, WorldView worldView) {
		// A null renderable adds nothing but still reports success.
		if (renderable == null)
			return true;

		// Calculate the object's bounds from its position and size
		int minX = y - flags;
		int minY = plane - flags;
		int maxX = y + flags;
		int maxY = plane + flags;

		// Extend the bounds by one tile depending on the orientation
		if (alwaysOnTop) {
			// The orientation windows overlap, so one angle can grow two sides; for 1024 only maxY
			// grows by 128.
			if (orientation > 640 && orientation < 1408) {
				maxY += 128;
			}

			if (orientation > 1152 && orientation < 1920) {
				maxX += 128;
			}

			if (orientation > 1664 || orientation < 384) {
				minY -= 128;
			}

			if (orientation > 128 && orientation < 896) {
				minX -= 128;
			}
		}

		// Integer division turns units into tiles, truncating toward zero: y 640 and flags 64 give
		// 576..704, so tiles 4..5 and a width of 2.
		minX /= 128;
		minY /= 128;
		maxX /= 128;
		maxY /= 128;

		return worldView.scene.addEntity(x, minX, minY, maxX - minX + 1, maxY - minY + 1, y, plane, type, renderable, orientation, true, hash, marker, 0, worldView);
	}

	/**
	 * Resets static cached data used by the builder.
	 */
	public static void reset() {
		// Afterwards any reader of these statics sees null.
		cachedWidget = null;
		cachePrefix = null;
		tables = null;
	}

}
