/*
 * Tiles its single input: each output pixel maps back to an input pixel so the input appears
 * shrunk and repeated along each axis, as many times as the counts read by decode (default 4).
 * Rows come from a cache and are recomputed only when the cache marks them dirty.
 */
package com.solsalor;

final class TileMapper extends TextureOperation {

	public TileMapper() {
		super(1, false);
	}

	@Override
	void decode(int i, Buffer sz, boolean bl) {
		try {
			if (!bl) {
				flag = -117;
			}
			// ~i == -1 holds only for i == 0, which sets the count dividing the width; i == 1 sets
			// the one dividing the height.
			if (-1 == ~i) {
				scaleH = sz.readUnsignedByte();
				return;
			}
			if (i == 1) {
				scaleW = sz.readUnsignedByte();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "gg.A(" + i + "," + (sz != null ? "{...}" : "null") + "," + bl + ")");
		}
	}

	@Override
	int[] getMonochromeOutput(int j, byte k) {
		try {
			int i = 39 % ((30 - k) / 36);
			int[] out = monoCache.getRow(-16409, j);
			if (monoCache.dirty) {
				// E.g. width 128 and scaleH 4 give groupCol 32, so x = 40 reads input column (40 %
				// 32) * 128 / 32 = 32.
				int groupCol = TextureOperation.width / scaleH;
				int groupRow = TextureOperation.height / scaleW;
				int[] ramp;
				// True when groupRow <= 0 (scaleW above the height); every row then reads input
				// row 0.
				if (-1 <= ~groupRow) {
					ramp = getMonochromeInput(0, 0, 32755);
				} else {
					int srcRow = j % groupRow;
					ramp = getMonochromeInput(0, srcRow * TextureOperation.height / groupRow, 32755);
				}

				for (int x = 0; TextureOperation.width > x; ++x) {
					int srcCol;
					if (0 >= groupCol) {
						srcCol = 0;
					} else {
						srcCol = x % groupCol;
						srcCol = srcCol * TextureOperation.width / groupCol;
					}

					out[x] = ramp[srcCol];
				}
			}

			return out;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "gg.D(" + j + "," + k + ")");
		}
	}

	@Override
	int[][] getColourOutput(int j, int k) {
		try {
			// Any j but -1 yields null without touching the cache.
			if (j != -1) {
				return null;
			}
			int[][] out = colourCache.getRows((byte)-123, k);
			if (colourCache.dirty) {
				int w = TextureOperation.width;
				int h = TextureOperation.height;
				// Derived from the width and used for columns, like groupCol in getMonochromeOutput.
				int groupRow = w / scaleH;
				int groupCol = h / scaleW;
				int[][] tmp;
				if (0 < groupCol) {
					int srcRow = k % groupCol;
					srcRow = srcRow * h / groupCol;
					tmp = getColourInput(srcRow, 0, (byte)-109);
				} else {
					tmp = getColourInput(0, 0, (byte)-120);
				}

				int[] c0r = tmp[0];
				int[] c2r = tmp[2];
				int[] row0 = out[0];
				int[] c1r = tmp[1];
				int[] row1 = out[1];
				int[] row2 = out[2];

				// Same as x < w.
				for (int x = 0; ~w < ~x; ++x) {
					int srcCol;
					if (0 < groupRow) {
						srcCol = x % groupRow;
						srcCol = srcCol * w / groupRow;
					} else {
						srcCol = 0;
					}

					row0[x] = c0r[srcCol];
					row1[x] = c1r[srcCol];
					row2[x] = c2r[srcCol];
				}
			}

			return out;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "gg.T(" + j + "," + k + ")");
		}
	}

	private int scaleW = 4;

	/**
	 * Set to -117 by decode whenever its boolean argument is false.
	 */
	static int flag = 0;

	private int scaleH = 4;
}
