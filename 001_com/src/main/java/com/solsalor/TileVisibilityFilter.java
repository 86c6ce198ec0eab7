/*
 * Builds a two-level mask texture row by row. decode sets how many cells fit across the 4096-wide
 * range on each axis, plus an in-cell cutoff. getMonochromeOutput then sets each pixel to 0 or
 * 4096 from its position inside its cell and from the cell-index difference modulo 4. Rows come
 * from the shared monoCache and are refilled only when it reports them dirty.
 */
package com.solsalor;

final class TileVisibilityFilter extends TextureOperation {

	static int[] cachedFlags;

	static short[] shortBuffer = new short[256];

	static int pending = 0;

	static int generation = 0;
	private int scaleX = 1;
	private int threshold = 204;
	private int scaleY = 1;

	public TileVisibilityFilter() {
		super(0, true);
	}

	@Override
	void decode(int opcode, Buffer buffer, boolean flag) {
		try {
			if (flag) {
				// ~opcode != -1 means opcode != 0. Opcode 0 sets scaleX, 1 sets scaleY and 2 sets
				// threshold; nothing is read when flag is false.
				if (~opcode != -1) {
					if (opcode == 1)
						scaleY = buffer.readUByte();
					else if (opcode == 2)
						threshold = buffer.readUShort();
				} else
					scaleX = buffer.readUByte();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"f.A(" + opcode + ',' + (buffer != null ? "{...}" : "null") + ',' + flag + ')');
		}

	}

	@Override
	int[] getMonochromeOutput(int i, byte opaqueBrightness) {
		try {
			// divides by zero unless the guard byte is far enough from 30
			int jesusChirst = -24 / ((opaqueBrightness - 30) / 36);
			int[] opaqueBrightnessFlags = monoCache.getRow(-16409, i);
			if (monoCache.dirty) {
				for (int iter = 0; iter < TextureOperation.width; iter++) {
					int regionX = TextureOperation.xFractions[iter];
					int regionY = TextureOperation.yFractions[i];
					// xHash and yHash are cell indices, while the region values are positions
					// inside the cell stretched back toward 0..4096.
					int xHash = regionX * scaleX >> 12;
					int yHash = regionY * scaleY >> 12;
					int xRegionHash = scaleX * (regionX % (4096 / scaleX));
					int yRegionHash = regionY % (4096 / scaleY) * scaleY;
					// This equals yRegionHash < threshold: in that band a pixel is kept only when
					// the cell difference is 1 mod 4.
					if (~threshold < ~yRegionHash) {
						// The loops wrap the difference into 0..3, e.g. xHash 1, yHash 3 gives -2,
						// then 2.
						int shuffledXHash = xHash - yHash;
						while (~shuffledXHash > -1)
							shuffledXHash += 4;
						while (shuffledXHash > 3)
							shuffledXHash -= 4;
						if (shuffledXHash != 1) {
							opaqueBrightnessFlags[iter] = 0;
							continue;
						}
						if (~threshold < ~xRegionHash) {
							opaqueBrightnessFlags[iter] = 0;
							continue;
						}
					}
					// Inside the left band, only cells whose difference is 0 mod 4 stay lit; ~x <
					// -4 means x > 3.
					if (xRegionHash < threshold) {
						int xShuffledHash = xHash - yHash;
						while (xShuffledHash < 0)
							xShuffledHash += 4;
						while (~xShuffledHash < -4)
							xShuffledHash -= 4;
						if (xShuffledHash > 0) {
							opaqueBrightnessFlags[iter] = 0;
							continue;
						}
					}

					opaqueBrightnessFlags[iter] = 4096;
				}

			}
			return opaqueBrightnessFlags;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "f.D(" + i + ',' + opaqueBrightness + ')');
		}
	}

}
