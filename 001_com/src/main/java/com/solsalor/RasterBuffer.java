package com.solsalor;

/**
 * The rows of the raster that the software span fills (SpriteLoader.fillSpan) draw into, one int
 * array a row, indexed by the row's y. No file fills this table: the 2D drawing in the build goes
 * through ClipDrawing's flat pixel target, so the row fills that read it stay uncalled.
 */
final class RasterBuffer {

	static int[][] rows;

	private RasterBuffer() {
	}
}
