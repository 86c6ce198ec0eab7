package com.solsalor;

/**
 * A static member that stood in {@link GameBootstrap} but is no part of it: a reset
 * of the selection (InterfaceState.selectedId), of CacheDownloader's active sprite, with a redraw. Nothing
 * calls it.
 */
final class GameBootstrapStatics {
	static final void resetSelection(int x, int y, int z) {
		// The coordinates are not used; only the selection and sprite are reset and a redraw is
		// requested.
		Client.needsRedraw = true;
		InterfaceState.selectedId = -1;
		CacheDownloader.activeSprite = -1;
	}
}
