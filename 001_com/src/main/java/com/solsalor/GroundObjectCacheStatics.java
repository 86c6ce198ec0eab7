package com.solsalor;

/**
 * Members that stood in {@link GroundObjectCache}: nothing calls them, and their bodies use names declared
 * in no file (ClientState.primaryState, ClientContext.context, ClientData, GlobalRefs), so this file stays out of the build until they are.
 */
final class GroundObjectCacheStatics {


	static void processFlag(int flag) {
		try {
			ClientState.primaryState.reset();
			// Only flag 128 leaves checkValue untouched; any other value sets it to 111.
			if (flag != 128) {
				GroundObjectCache.checkValue = 111;
			}

			ClientContext.context.reset();
			ClientData.data.reset();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "vl.D(" + flag + ")");
		}
	}

	public static void clearCaches(boolean clear) {
		try {
			// Passing false does nothing; true drops every cache reference.
			if (clear) {
				GroundObjectCache.pair = null;
				GroundObjectCache.bitMasks = null;
				GlobalRefs.current = null;
				GroundObjectCache.primaryCache = null;
				GroundObjectCache.secondaryCache = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "vl.C(" + clear + ")");
		}
	}
}
