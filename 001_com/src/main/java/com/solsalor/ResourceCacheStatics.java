package com.solsalor;

/**
 * Members that stood in {@link ResourceCache}, moved here unchanged: nothing calls the methods
 * and nothing reads the fields, and they use names that exist in no file (Entry, PacketQueue,
 * ClientState.session, a Cache.clear without arguments). Out of the build.
 */
final class ResourceCacheStatics {
	static Entry tier;
	static Entry difficulty;
	static PacketQueue packetQueue = new PacketQueue();
	static Entry vector;

	static void reset() {
		ClientState.session = null;
		Cache.clear();
	}

	/**
	 * Drops the static references held here and in Client.cachedObject.
	 */
	public static void clear(byte b) {
		try {
			vector = null;
			packetQueue = null;
			table = null;
			Client.cachedObject = null;
			achievement = null;
			randomFile = null;
			difficulty = null;
			if (b != 110) {
				quickSort(46, 78, true, null, null);
			}
			tier = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nj.A(" + b + ")");
		}
	}
}
