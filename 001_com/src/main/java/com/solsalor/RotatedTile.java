/*
 * Scales coordinates by a 2x2 matrix of 4.12 fixed-point entries and passes the products, with the
 * inherited position and kind, to the tile rasterizers; also places MapTiles into SceneTiles.
 */
package com.solsalor;

final class RotatedTile
extends ChunkKey {
	static int[] xs;
	private final int m00;
	private final int m01;
	private final int m10;
	private int m11;
	static int[] ys = new int[] {
		1, 1, 1, 1, 4, 1, 1, 5, 6, 1, 5, 0, 7, 0, 4, 1, 7, 2, 1, 1, 6, 1, 1, 3, 6, 1, 7, 0, 0, 6, 7, 0, 1, 7, 6, 1, 1, 1, 5, 4, 3, 2, 1, 1, 0, 4, 1, 5
	};
	static int zCount;

	public static void setTile(int x, int y, int z, MapTile tile, SceneTiles tiles) {
		// Out-of-range x, y or z throws ArrayIndexOutOfBoundsException.
		tiles.tiles[x][y][z] = tile;
	}

	/**
	 * Arguments arrive as m01, m11, m00, m10, not in field order.
	 */
	RotatedTile(int m01, int m11, int m00, int m10, int x, int y, int z) {
		super(x, y, z);
		try {
			this.m10 = m10;
			this.m01 = m01;
			this.m11 = m11;
			this.m00 = m00;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "kc.<init>(" + m01 + "," + m11 + "," + m00 + "," + m10 + "," + x + "," + y + "," + z + ")");
		}
	}

	@Override
	void sampleRow(int x, int y) {
		// matrix entries are 4.12 fixed-point values
		int i2 = m01 * x >> 12;
		int i3 = x * m00 >> 12;
		int i4 = m11 * y >> 12;
		int i5 = m10 * y >> 12;
		SceneRasterizer.drawTile(kind, i5, i2, i4, -26571, i3);
	}

	@Override
	void sampleCol(int i, int i1) {}

	@Override
	void sample(int viewX, int viewY, int guard) {
		try {
			// The shift drops the fraction: m01 = 4096 (1.0) and viewY = 10 give 40960 >> 12 = 10.
			int i3 = viewY * m01 >> 12;
			if (guard != 4898)
				m11 = -39;
			// Unlike sampleRow, viewX scales m10 and m11 here.
			int i4 = m10 * viewX >> 12;
			int i5 = m11 * viewX >> 12;
			int i6 = m00 * viewY >> 12;
			TileRasterizer.drawRotatedTile(true, y, i3, i5, i4, x, kind, i6);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "kc.D(" + viewX + "," + viewY + "," + guard + ")");
		}
	}
}
