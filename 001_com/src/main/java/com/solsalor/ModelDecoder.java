/*
 * Inverts an input texture by replacing each sample with 4096 minus that sample, on both the
 * one-channel and the three-channel paths. Results are written into rows taken from per-texture
 * caches and are recomputed only when the cache marks the row dirty. decode sets the monochrome
 * flag from setting 0.
 */
package com.solsalor;

final class ModelDecoder extends TextureOperation {

	static String label = "%5";
	static CacheEntry cache;
	public ModelDecoder() {
		super(1, false);
	}

	@Override
	void decode(int objectId, Buffer buf, boolean flag) {
		try {
			// Only setting 0 is read, and only when flag is true; a value of 1 selects monochrome
			// output.
			if (flag && objectId == 0)
				monochrome = buf.readValue() == 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "tb.A(" + objectId + ","
					+ (buf != null ? "{...}" : "null") + "," + flag + ")");
		}
	}

	@Override
	int[] getMonochromeOutput(int dataType, byte byte0) {
		try {
			int[] curve = monoCache.getRow(-16409, dataType);
			// A clean cached row is returned as is; a dirty one is refilled, e.g. an input sample
			// of 1000 becomes 3096.
			if (monoCache.dirty) {
				int[] mod = getMonochromeInput(0, dataType, 32755);
				for (int k = 0; k < TextureOperation.width; k++)
					curve[k] = 4096 - mod[k];
			}

			int i = 59 % ((30 - byte0) / 36);

			return curve;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "tb.D(" + dataType + "," + byte0 + ")");
		}
	}

	@Override
	int[][] getColourOutput(int i, int j) {
		try {
			// Any i other than -1 gives null instead of rows.
			if (i != -1)
				return null;
			int[][] curve = colourCache.getRows((byte) -128, j);
			if (colourCache.dirty) {

				int[][] samplering = getColourInput(j, 0, (byte) -51);
				int[] cred = samplering[2];
				int[] cgreen = samplering[0];
				int[] cblue = samplering[1];
				int[] dred = curve[0];
				int[] dgreen = curve[1];
				int[] dblue = curve[2];
				// Same as k < TextureOperation.width.
				for (int k = 0; ~k > ~TextureOperation.width; k++) {
					// Channels keep their indices despite the variable names: curve[0] comes from
					// input 0, curve[1] from input 1 and curve[2] from input 2.
					dred[k] = -cgreen[k] + 4096;
					dgreen[k] = 4096 - cblue[k];
					dblue[k] = 4096 - cred[k];
				}

			}
			return curve;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "tb.T(" + i + "," + j + ")");
		}
	}

	public static void reset(int i) {
		try {
			// Both statics are cleared; i is used only in the error message.
			label = null;
			cache = null;
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "tb.E(" + i + ")");
		}
	}
}
