/*
 * Generates a monochrome pattern texture whose pixels are either 0 or 4096. decode sets two scale
 * factors and a threshold, and getMonochromeOutput compares cell indices and in-cell offsets
 * against that threshold for each pixel of a row.
 */
package com.solsalor;

final class Shading extends TextureOperation {

	private int scaleX = 1;
	private int threshold = 204;
	private int scaleY = 1;
	static int total = 0;
	static int[] lookupA;
	static int[][] lookupB;
	static int counter = 0;
	static short[] buffer = new short[256];
	static Frame source;

	public Shading() {
		super(0, true);
	}

	/**
	 * Always clears buffer and source; the lookup tables are cleared only when check is 30 or
	 * more.
	 */
	public static void release(byte check) {
		try {
			Shading.buffer = null;
			Shading.source = null;

			if (check >= 30) {
				Shading.lookupA = null;
				Shading.lookupB = null;
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					new StringBuilder().append("f.C(").append(check).append(')').toString());
		}
	}

	/**
	 * Opcode 0 sets scaleX and opcode 1 sets scaleY, each from one byte; opcode 2 sets threshold
	 * from a short. Scales must be nonzero because getMonochromeOutput divides 4096 by them.
	 */
	@Override
	void decode(int opcode, Buffer params, boolean apply) {
		try {
			if (apply) {
				if (opcode != 0) {
					if (opcode == 1) {
						this.scaleY = params.readUnsignedByte();
					} else if (opcode == 2) {
						this.threshold = params.readUnsignedShort();
					}
				} else {
					this.scaleX = params.readUnsignedByte();
				}
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorReporter
					.wrap(e,
							new StringBuilder().append("f.A(").append(opcode).append(',')
									.append(params != null ? "{...}" : "null").append(',').append(apply).append(')')
									.toString());
		}
	}

	@Override
	int[] getMonochromeOutput(int row, byte check) {
		try {
			int guard = -24 / ((check - 30) / 36);
			int[] result = monoCache.getRow(-16409, row);
			// A row is recomputed only when the cache marks it dirty; otherwise the cached row is
			// returned as is.
			if (monoCache.dirty) {
				for (int i = 0; TextureOperation.width > i; ++i) {
					int u = TextureOperation.xFractions[i];
					int v = TextureOperation.yFractions[row];
					int cellU = this.scaleX * u >> 12;
					int cellV = this.scaleY * v >> 12;
					// Each offset is the position inside a cell, multiplied back by the scale so
					// it is comparable with threshold.
					int offsetU = this.scaleX * (u % (4096 / this.scaleX));
					int offsetV = v % (4096 / this.scaleY) * this.scaleY;
					// This is true when offsetV < threshold. Inside that band, a pixel stays lit
					// only if (cellU - cellV) mod 4 is 1 and offsetU is at least threshold.
					if (~this.threshold < ~offsetV) {
						cellU -= cellV;
						// wrap into the range 0..3
						for (; ~cellU > -1; cellU += 4) {
							;
						}

						for (; 3 < cellU; cellU -= 4) {
							;
						}

						if (1 != cellU) {
							result[i] = 0;
							continue;
						}

						if (~this.threshold < ~offsetU) {
							result[i] = 0;
							continue;
						}
					}

					// Because cellU is unchanged here, a positive wrapped difference yields 0.
					// Example: scales 1, threshold 204, u=100, v=1000 gives difference 0, so the
					// pixel is 4096.
					if (offsetU < this.threshold) {
						int diff;
						// wrap into the range 0..3
						for (diff = cellU - cellV; 0 > diff; diff += 4) {
							;
						}

						for (; ~diff < -4; diff -= 4) {
							;
						}

						if (diff > 0) {
							result[i] = 0;
							continue;
						}
					}

					result[i] = 4096;
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					new StringBuilder().append("f.D(").append(row).append(',').append(check).append(')').toString());
		}
	}
}
