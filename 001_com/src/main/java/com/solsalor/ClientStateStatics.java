package com.solsalor;

/**
 * A static member that stood in {@link ClientState}: nothing calls it. The refreshStates(int, Archive,
 * false) it called (a name in no file) is SpriteReloader.reloadSprites(level, ref, fromCache): the
 * tags put both in one class (ClientState's "cg.B(", reloadSprites' "cg.A("), with the same
 * (int, Archive, boolean) form, so loadStates is the reload of the interface sprites with fromCache false.
 * SpriteReloader is out of the build (the names of its sprite holders are in no file), so this file stays
 * out with it; it compiles once SpriteReloader does.
 */
final class ClientStateStatics {

	static void loadStates(int i, Archive objectRef) {
		SpriteReloader.reloadSprites(i, objectRef, false);
	}
}
