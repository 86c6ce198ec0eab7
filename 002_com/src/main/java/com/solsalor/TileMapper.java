package com.solsalor;

final class TileMapper extends Transform {

	// Looks up the replacement for a code in the code table; unmapped codes pass through unchanged.
	private static final int mapCode(int code) {
		for (int[] pair : codeMap) {
			if (pair[0] == code) {
				return pair[1];
			}
		}
		return code;
	}

	@Override
	void decode(int i, Sizer sz, boolean bl) {
		try {
			if (!bl) {
				flag = -117;
			}
			// ~i == -1 only when i is 0. Field 0 sets scaleH, which divides the column count;
			// field 1 sets scaleW, which divides the row count. Other ids change nothing.
			if (-1 == ~i) {
				scaleH = sz.measure();
				return;
			}
			if (i == 1) {
				scaleW = sz.measure();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "gg.A(" + i + "," + (sz != null ? "{...}" : "null") + "," + bl + ")");
		}
	}

	@Override
	int[] computeMapping(int j, byte k) {
		try {
			int i = 39 % ((30 - k) / 36);
			int[] out = ClientSettings.loadMap(-16409, j);
			if (ClientSettings.active) {
				// With 128 columns and scaleH 4, groupCol is 32. So x = 33 reads source column 1 *
				// 128 / 32 = 4, and the pattern repeats every 32 pixels. A zero scale throws here
				// and is reported.
				int groupCol = Sheet.cols / scaleH;
				int groupRow = Grid.rows / scaleW;
				int[] ramp;
				// True when groupRow is 0 or less, so row 0 is sampled instead of dividing by
				// zero.
				if (-1 <= ~groupRow) {
					ramp = sliceRow(0, 0, 32755);
				} else {
					int srcRow = j % groupRow;
					ramp = sliceRow(0, srcRow * Grid.rows / groupRow, 32755);
				}

				for (int x = 0; Sheet.cols > x; ++x) {
					int srcCol;
					if (0 >= groupCol) {
						srcCol = 0;
					} else {
						srcCol = x % groupCol;
						srcCol = srcCol * Sheet.cols / groupCol;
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
	int[][] computeTable(int j, int k) {
		try {
			// Only j == -1 builds a table; any other value returns null.
			if (j != -1) {
				return null;
			}
			int[][] out = Rasterizer.loadTable((byte)-123, k);
			if (Rasterizer.ready) {
				int w = Sheet.cols;
				int h = Grid.rows;
				// Derived from the width and used for columns, like groupCol in computeMapping.
				int groupRow = w / scaleH;
				int groupCol = h / scaleW;
				int[][] tmp;
				if (0 < groupCol) {
					int srcRow = k % groupCol;
					srcRow = srcRow * h / groupCol;
					tmp = sliceTable(srcRow, 0, (byte)-109);
				} else {
					tmp = sliceTable(0, 0, (byte)-120);
				}

				int[] c0r = tmp[0];
				int[] c2r = tmp[2];
				int[] row0 = out[0];
				int[] c1r = tmp[1];
				int[] row1 = out[1];
				int[] row2 = out[2];

				// ~w < ~x is the same test as x < w.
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

	static int flag = 0;

	private int scaleH = 4;
}
