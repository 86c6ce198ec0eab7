package com.solsalor;

/**
 * Static methods that stood in {@link ResourceCache}, moved here unchanged: nothing calls them,
 * and their bodies use names that exist in no file (ClientState.session, a Cache.clear without
 * arguments). Out of the build.
 */
final class ResourceCacheStatics {
	static void reset() {
		ClientState.session = null;
		Cache.clear();
	}
}
