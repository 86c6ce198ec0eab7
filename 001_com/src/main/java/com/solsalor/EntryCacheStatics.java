package com.solsalor;

/**
 * A static member that stood in {@link EntryCache} but is no part of the sample cache: the start-up
 * load state from a loaded flag, a ready flag and the members flag. Nothing calls it, and the
 * holders it reads (StartupState.loadState, Platform.ready, MapRegion.members) exist nowhere, so
 * this file stays out of the build until they do.
 */
final class EntryCacheStatics {

	static int getLoadState()
	{
		// Returns 3 once loadState is set; otherwise 2, 1 or 0 from the ready and members flags.
		if (StartupState.loadState == null)
		{
			if (Platform.ready && MapRegion.members) {
				return 2;
			}

			return Platform.ready && !MapRegion.members ? 1 : 0;
		}

		return 3;
	}
}
