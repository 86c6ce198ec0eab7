package com.solsalor;

import net.runelite.api.IndexedSprite;

/**
 * A static member that stood in {@link SpriteBase}: a frame fill into the raster rows
 * (RasterBuffer.rows, which no file fills). Nothing calls it.
 */
final class SpriteBaseStatics {

	/**
	 * Draws a frame right thick. With left 10, width 50 and right 3, rows 10 to 12 and 48 to 50
	 * get the full span, and rows 13 to 47 get only the two side spans.
	 */
	static final void	drawRegion(int offset, int left, int alpha, int width, int right, int top) {
		int yEnd = right + left;
		int yStart = -right + width;
		int colorEnd = right + top;

		// ~a < ~b is b < a, so this covers rows left to yEnd - 1.
		for (int row = left; ~yEnd < ~row; ++row) SpriteLoader.fillSpan(RasterBuffer.rows[row], top, offset, alpha);

		for (int row = width; yStart < row; --row) SpriteLoader.fillSpan(RasterBuffer.rows[row], top, offset, alpha);

		int row = -right + offset;

		// Both bounds are inclusive, so this covers rows yEnd to yStart.
		for (int column = yEnd; ~yStart <= ~column; ++column) {
			int[] pixels = RasterBuffer.rows[column];
			SpriteLoader.fillSpan(pixels, top, colorEnd, alpha);
			SpriteLoader.fillSpan(pixels, row, offset, alpha);
		}
	}
}
