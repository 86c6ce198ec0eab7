package com.solsalor;

/**
 * A static member that stood in {@link TerrainRenderer} and that nothing calls: a
 * clear of the renderer's colour tag and of Cache.pending, a field that exists in no
 * file, so this file stays out of the build until it does.
 */
final class TerrainRendererStatics {

	public static void reset(int marker) {
		try {
			TerrainRenderer.colourTag = null;
			if (marker == -9) {
				Cache.pending = null;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ol.F(" + marker + ')');
		}
	}
}
