package com.solsalor;

/**
 * A static member that stood in {@link ClientState}: nothing calls it, and the refreshStates it calls is
 * declared in no file, so this file stays out of the build until it is.
 */
final class ClientStateStatics {

	static void loadStates(int i, Archive objectRef) {
		refreshStates(i, objectRef, false);
	}
}
