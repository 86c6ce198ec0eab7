package com.solsalor;

/**
 * Members that stood in {@link TileVisibilityFilter}: reset and the field cache that only it clears (nothing calls reset; FilterCache and WorldView.worldState are in no file), so this file stays out of the build.
 */
final class TileVisibilityFilterStatics {

	static FilterCache cache;

	public static void reset(byte b) {
		try {
			shortBuffer = null;
			cache = null;
			// Values below 30 keep cachedFlags and cachedFrame.
			if (b < 30) {

			} else {
				cachedFlags = null;
				Client.topLevelWorldView.worldState.cachedFrame = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "f.C(" + b + ')');
		}

	}
}
