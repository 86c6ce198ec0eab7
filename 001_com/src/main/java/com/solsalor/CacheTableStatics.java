package com.solsalor;

/**
 * Static methods that stood in {@link CacheTable}: nothing calls them, and
 * their bodies use names that exist in no file (ResourceCache.entry, Renderer.instance). Out of
 * the build. reset's separator, slots and recordBuffer are CacheTable's own statics; the 002 copy
 * (WidgetCache: unload ud.C, resetState ud.A) names the other two ClientData.cachedValue and
 * ResourceCaches.mainCache.clearAll(), in no file either.
 */
final class CacheTableStatics {
	public static void reset(final int key) {
		try {
			CacheTable.separator = null;
			int guard = (48 - key) / 56 == 0 ? 0 : 54 % ((48 - key) / 56);
			CacheTable.slots = null;
			ResourceCache.entry = null;
			CacheTable.recordBuffer = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.C(" + key + ")");
		}
	}

	static void update(int code) {
		try {
			// Refresh runs for every code; only 14073 skips the reset.
			Renderer.instance.refresh();
			if (code != 14073)
				reset(9);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ud.A(" + code + ")");
		}
	}
}
