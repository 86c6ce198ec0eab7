package com.solsalor;

/**
 * A static member that stood in {@link TerrainBlender}, with the one field only it cleared: a
 * release of statics. Nothing calls it, and what it uses (the field's type PendingState, a world
 * view's minimap) is declared in no file, so this file stays out of the build.
 */
final class TerrainBlenderStatics {
	static PendingState pendingState;

	public static void release(boolean keepState) {
		try {
			pendingState = null;
			Client.topLevelWorldView.minimap.image = null;
			TerrainBlender.visible = null;
			if (!keepState) {
				TerrainBlender.interpolate(-65, (byte) -3, 110, null, -123, 122);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "oj.B(" + keepState + ")");
		}
	}
}
