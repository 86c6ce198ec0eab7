/*
 * Maps one monochrome input through a curve defined by decoded markers. decode reads a mode and
 * (x, y) marker pairs, and postDecode then checks them, derives mirrored end points in mode 2, and
 * fills a 257-entry table sampled at x = 0..4096 in steps of 16. getMonochromeOutput reads its
 * results from that table, so postDecode must run before output is requested. Mode 1 blends with a
 * cosine ease, mode 2 with a cubic through neighbouring markers, and every other mode linearly.
 */
package com.solsalor;

final class SoundCurve extends TextureOperation {

	private int mode = 0;
	private int[][] markers;
	private int[] startPoint;
	private short[] table = new short[257];
	private int[] endPoint;
	static int lastCode;
	static byte[][] byteBuffers = new byte[1000][];
	static boolean[][] shapeMasks = { { true, true, true }, { false, false }, { false, true }, { true, false },
			{ false, true, true }, { true, false, true }, { false, true, false }, { true, false, false } };
	static AbstractSprite[] spriteCache;
	static int counter = 0;

	public SoundCurve() {
		super(1, true);
	}

	
	/**
	 * Returns false when nothing is hovered or the hovered entry is the head of the menu queue;
	 * otherwise ids of 2000 or more are reduced by 2000 before the comparison.
	 */
	static boolean isHoveredTarget() {
		MenuEntryImpl n = (MenuEntryImpl) MenuManager.getHoveredEntry();
		if (n == null || MenuManager.menuQueue.head == n) {
			return false;
		}
		int id = n.id;
		if (id >= 2000) {
			id -= 2000;
		}
		return id == 1003;
	}

	
	public static void clearCaches(boolean force) {
		try {
			byteBuffers = null;
			spriteCache = null;
			shapeMasks = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.O(" + force + ")");
		}
	}

	
	private void buildTable(int code) {
		try {
			int mode = this.mode;
			if (2 != mode) {
				if (mode == 1) {
					// Each entry is clamped to [-32767, 32767] so it fits the short table.
					for (int index = 0; -258 < ~index; index++) {
						int x = index << 4;
						int m;
						// The loop stops at the first marker whose x exceeds the sample, or at the
						// last marker, so lo and hi bracket x or extrapolate past the final
						// marker.
						for (m = 1; ~m > ~(-1 + markers.length) && ~markers[m][0] >= ~x; m++) {
							/* empty */ }
						int[] lo = markers[-1 + m];
						int[] hi = markers[m];
						int t = (x - lo[0] << 12) / (-lo[0] + hi[0]);
						// Gives an eased weight from 0 to 4096 for hi; the next line mixes hi and
						// lo by that weight.
						int v = 4096
								- TextureOperation.cosine[(0x1ffd
										& t) >> 5] >> 1;
						int w = v * hi[1] + lo[1] * (-v + 4096) >> 12;
						if (32767 <= ~w) {
							w = -32767;
						}
						if (32768 <= w) {
							w = 32767;
						}
						table[index] = (short) w;
					}
				} else {
					for (int index = 0; ~index > -258; index++) {
						int x = index << 4;
						int m;
						for (m = 1; -1 + markers.length > m && ~markers[m][0] >= ~x; m++) {
							/* empty */ }
						int[] hi = markers[m];
						int[] lo = markers[-1 + m];
						int t = (-lo[0] + x << 12) / (-lo[0] + hi[0]);
						// Example with the default markers (0,0) and (4096,4096): index 128 gives
						// x 2048, t 2048, v 2048.
						int v = hi[1] * t + (-t + 4096) * lo[1] >> 12;
						if (-32768 >= v) {
							v = -32767;
						}
						if (32768 <= v) {
							v = 32767;
						}
						table[index] = (short) v;
					}
				}
			} else {
				for (int index = 0; -258 < ~index; index++) {
					int x = index << 4;
					int m;
					for (m = 1; markers.length - 1 > m && markers[m][0] <= x; m++) {
						/* empty */ }
					int[] hi = markers[m];
					int[] lo = markers[m - 1];
					// Neighbour m-2 can be -1, and lookup then answers with startPoint; m+1 past
					// the end gives endPoint.
					int before = lookup((byte) -106,
							m - 2)[1];
					int hiY = hi[1];
					int loY = lo[1];
					int slope = hiY - before;
					int after = lookup((byte) -106,
							m + 1)[1];
					int s = (x - lo[0] << 12) / (hi[0] - lo[0]);
					// The cubic keeps y at loY when s is 0 and reaches hiY when s is 4096.
					int c = after - hiY - before + loY;
					int s2 = s * s >> 12;
					int y = loY + (s2 * (before + (-loY - c)) >> 12) + (s2 * (s * c >> 12) >> 12) + (slope * s >> 12);
					if (y <= -32768) {
						y = -32767;
					}
					if (~y <= -32769) {
						y = 32767;
					}
					table[index] = (short) y;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.E(" + code + ")");
		}
	}

	
	@Override
	int[] getMonochromeOutput(int code, byte bias) {
		try {
			int quotient = -119 / ((30 - bias) / 36);
			int[] out = monoCache.getRow(-16409,
					code);
			if (monoCache.dirty) {
				int[] scratch = getMonochromeInput(0,
						code, 32755);
				// Input values are divided by 16 and clamped to 0..256, so an input of 4096 reads
				// the last entry.
				for (int pos = 0; ~TextureOperation.width < ~pos; pos++) {
					int level = scratch[pos] >> 4;
					if (0 > level) {
						level = 0;
					}
					if (256 < level) {
						level = 256;
					}
					out[pos] = table[level];
				}
			}
			return out;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.D(" + code + "," + bias + ")");
		}
	}

	
	@Override
	void postDecode(int code) {
		try {
			if (null == markers) {
				// Without decoded markers the curve is the identity line from (0,0) to
				// (4096,4096).
				markers = new int[][] { { 0, 0 }, { 4096, 4096 } };
			}
			if (markers.length < 2) {
				throw new RuntimeException("Curve operation requires at least two markers");
			}
			// buildTable reads startPoint and endPoint only in mode 2, so they are computed only
			// then.
			if (2 == mode) {
				computeEnds(true);
			}
			if (code != 16251) {
				lastCode = 22;
			}
			Sequencer.init();
			buildTable(-11);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.P(" + code + ")");
		}
	}

	
	private void computeEnds(boolean check) {
		try {
			int[] first = markers[0];
			int[] second = markers[1];
			int[] penult = markers[markers.length - 2];
			int[] last = markers[-1 + markers.length];
			// Each end point reflects the neighbouring marker through the outer one, e.g. markers
			// (0,0) and (1024,512) give a start point of (-1024,-512).
			startPoint = new int[] { first[0] - (second[0] - first[0]), -second[1] + first[1] + first[1] };
			endPoint = new int[] { last[0] + last[0] - penult[0], -penult[1] + last[1] + last[1] };
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.C(" + check + ")");
		}
	}

	
	@Override
	void decode(int code, Buffer source, boolean ready) {
		try {
			if (0 == code) {
				mode = source.readByte();
				// The count and mode are single bytes, and coordinates are shorts read in x, y
				// order.
				markers = new int[source.readByte()][2];
				for (int j = 0; ~markers.length < ~j; j++) {
					markers[j][0] = source.readShort();
					markers[j][1] = source.readShort();
				}
			}
			// A mode of -6 selects the linear branch of buildTable.
			if (!ready) {
				mode = -6;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.A(" + code + "," + (source != null ? "{...}" : "null") + "," + ready + ")");
		}
	}

	
	private int[] lookup(byte flag, int index) {
		try {
			// Non-negative indexes at or past the array end yield endPoint; negative ones yield
			// startPoint.
			if (~index <= -1) {
				if (~index <= ~markers.length) {
					return endPoint;
				}
				if (flag != -106) {
					table = null;
				}
				return markers[index];
			}
			return startPoint;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wi.F(" + flag + "," + index + ")");
		}
	}
}
