package com.solsalor;

/**
 * Static members that stood in {@link RotatedTile}: a release of its tables and the sprite lookup
 * only that release calls. Nothing else calls them, the release clears a table declared in no file
 * (TileCache.cache), and both set the scene's tile array (final in SceneTiles) to null, so this file
 * stays out of the build.
 */
final class RotatedTileStatics {

	public static void resetTiles(int order) {
		try {
			if (order >= -38)
				createSprite(93, null, -70);
			ys = null;
			Client.topLevelWorldView.scene.tiles = null;
			TileCache.cache = null;
			xs = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "kc.B(" + order + ")");
		}
	}

	static AbstractSprite createSprite(int i, Archive archive, int id) {
		try {
			if (i < 29)
				Client.topLevelWorldView.scene.tiles = null;
			if (!Archive.contains((byte) -121, archive, id))
				return null;
			return Client.getSprite();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "kc.C(" + i + "," + (archive != null ? "{...}" : "null") + "," + id + ")");
		}
	}
}
