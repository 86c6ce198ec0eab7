/*
 * Holds vertex-buffer fields and two static helpers: one sets a shared counter, the other
 * interpolates terrain height from a view's per-level tile height grid.
 */
package com.solsalor;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

final class TerrainLighting {

	static int resetCount = 0;
	int lastIndex = 0;
	boolean useVBO = false;
	GLBuffer vertexBuffer;
	ByteBuffer byteBuffer;
	int stride = 0;

	public static void applyResetCount(final int count) {
		try {
			// Any count except -17148 sets the counter to 54.
			if (count != -17148) {
				resetCount = 0x36;//actual 54
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ql.C(" + count + ")");
		}
	}

	static int sampleHeight(int srcX, int level,
			int x1, int y1, WorldView view) {
		if (null == view.scene.tileHeights || srcX > view.scene.tileHeights.length - 1)
			return 0;
		try {
			if (null == view.scene.tileHeights) return 0;
			// Tiles are 128 units wide, so x1=300 gives tileX 2 and fracX 44.
			int tileX = x1 >> 7;
			int tileY = y1 >> 7;
			if (-1 < ~tileX || 0 > tileY || tileX > view.getSizeX() - 1 || view.getSizeY() - 1 < tileY) return 0;
			int fracX = x1 & 0x7f;
			int fracY = y1 & 0x7f;
			// When bit 0x2 is set in the tile's settings, the next level up is sampled, but only
			// from levels below 3.
			if (3 > srcX && ~(0x2 & view.scene.settings[1][tileX][tileY]) == -3) srcX++;
			// Blends corner heights along x for each row, then along y.
			return ((fracX * view.scene.tileHeights
					[srcX][tileX + level][tileY + 1] + ((-fracX + 128) * view.scene.tileHeights
					[srcX][tileX][tileY + 1]) >> 7) * fracY) + ((fracX * view.scene.tileHeights
							[srcX][tileX + 1][tileY] + (-fracX + 128) * view.scene.tileHeights[srcX][tileX][tileY]) >> 7) * (-fracY + 128) >> 7;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ql.B(" + srcX + "," + level + "," + x1 + "," + y1 + ")");
		}
	}

}
