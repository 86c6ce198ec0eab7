package com.solsalor;

import java.lang.reflect.Method;

/**
 * A static that stood in {@link PaletteTexture}, moved unchanged: validate, which nothing calls and
 * which uses ErrorReporter.tracker, declared in no file. This file stays out of the build
 * (PaletteTexture.shiftLayers, the bridge shift, came into the build through TileGrid).
 * (computeBufferSize is in PaletteTexture.)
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
}
