package com.solsalor;

import java.lang.reflect.Method;

/**
 * Statics that stood in {@link PaletteTexture}, moved unchanged: validate and computeBufferSize,
 * which nothing calls and which use ErrorReporter.tracker and ClientSettings.bufferSize, declared in
 * no file. This file stays out of the build (G3b, session 2: PaletteTexture.shiftLayers, the bridge
 * shift, came into the build through TileGrid).
 */
final class PaletteTextureStatics {

	static void validate(byte layer) {
		try {

			if (layer >= 122) {
				ErrorReporter.tracker.update();
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(
					runtimeexception, "sd.C(" + (int) layer + ')');
		}
	}

	static void computeBufferSize() {
		try {

			final Method f = Runtime.class.getMethod("maxMemory");
			if (f != null) {
				try {
					// Max heap in whole MiB plus one: 256 MiB gives 257.
					ClientSettings.bufferSize = (int) (((Long) f.invoke(Runtime.getRuntime(), (Object[]) null)) / (1048576L)) + 1;
				} catch (java.lang.Throwable e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
