package com.solsalor;

/*
 * A static member that stood in {@link LevelRangeFilter}: nothing calls it, and
 * the WorldView.loadedRegions and TextureProvider.cachedEntries it clears are declared in no file, so
 * this file stays out of the build until they are.
 */
final class LevelRangeFilterStatics {

	public static void clearLoadState(int mode) {
		try {
			activeModels = null;
			Client.topLevelWorldView.loadedRegions = null;
			loadedIds = null;
			if (mode == 1) {
				slotIndexes = null;
				TextureProvider.cachedEntries = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ca.O(" + mode + ")");
		}
	}

}
