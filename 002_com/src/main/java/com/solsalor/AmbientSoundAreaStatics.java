package com.solsalor;

/**
 * Static members that stood in {@link AmbientSoundArea} but are no part of a sound area: an
 * ellipse fill on the raster's rows, the pruning of six caches, and the release of a few labels
 * and a pending result. Nothing calls them, and the classes they name (the row table
 * ClipDrawing.pixels, Rasterizer.plot, CacheGroup, CacheSet, CacheStore, AsyncResult) exist
 * nowhere, so this file stays out of the build until they do.
 * The 001 copy of this class, AmbientSoundNode (kept out), has the three under the same tags (fl.C, fl.D,
 * fl.E). drawEllipse's span fill is the built SpriteLoader.fillSpan(RasterBuffer.rows[row], left, right,
 * colour) (LocDefinition.drawLabel, the circle fill, draws its rows so), but it calls updateLayers, whose six
 * caches (001: SettingsGroup, OptionsGroup, ControlPanel, each with two members set to the value) stand in no
 * file; reset's AsyncResult field has no declared type in the 001 copy either.
 */
final class AmbientSoundAreaStatics
{
	static int SOUND_SCALE = 128;
	static boolean loaded;
	static long seed = 0L;
	static int counter = 0;
	static AsyncResult pendingResult;
	static String imageTag = "<img=0>";
	static int offset = 0;
	static String prefix = "";
	static int sequence;
	static String suffix = ")";

	// Fills an ellipse row by row using the incremental midpoint method.
	static void drawEllipse(int centerY, int centerX, int radiusX, int check, int radiusY, int color) {
		try {
			Rasterizer.plot((ClipDrawing.pixels[centerY]), centerX - radiusX, centerX + radiusX, color);
			int dx = 0;
			int radiusXSquared = radiusX * radiusX;
			int radiusYSquared = radiusY * radiusY;
			int dy = radiusY;
			int twoRadiusYSquared = radiusYSquared << 1;
			int twoRadiusXSquared = radiusXSquared << 1;
			int twoRadiusY = radiusY << 1;
			int errorX = twoRadiusYSquared + radiusXSquared * (1 - twoRadiusY);
			int errorY = radiusYSquared - twoRadiusXSquared * (twoRadiusY - 1);
			int fourRadiusXSquared = radiusXSquared << 2;
			if (check > -110)
				updateLayers(-83, (byte) -91);
			int fourRadiusYSquared = radiusYSquared << 2;
			int stepX = twoRadiusYSquared * (3 + (dx << 1));
			int stepY = twoRadiusXSquared * ((radiusY << 1) - 3);
			int stepErrorY = fourRadiusYSquared * (1 + dx);
			int stepErrorX = fourRadiusXSquared * (radiusY - 1);
			// dy is decremented first, so rows radiusY-1 down to 0 are drawn, and the center row
			// is plotted again when dy reaches 0.
			while (dy > 0) {
				dy--;
				int lowerRow = dy + centerY;
				int upperRow = centerY - dy;
				int spanEnd;
				int spanStart;
				if (errorX < 0) {
					// ~errorX > -1 holds exactly when errorX < 0, so this advances dx until the X
					// error is non-negative.
					while (~errorX > -1) {
						dx++;
						errorX += stepX;
						errorY += stepErrorY;
						stepErrorY += fourRadiusYSquared;
						stepX += fourRadiusYSquared;
					}
				}
				// Same idiom: true only while errorY is negative.
				if (~errorY > -1) {
					errorX += stepX;
					stepX += fourRadiusYSquared;
					errorY += stepErrorY;
					dx++;
					stepErrorY += fourRadiusYSquared;
				}
				spanEnd = dx + centerX;
				errorY -= stepY;
				stepY -= fourRadiusXSquared;
				errorX -= stepErrorX;
				spanStart = centerX - dx;
				stepErrorX -= fourRadiusXSquared;
				// Mirror the span above and below the center row
				Rasterizer.plot((ClipDrawing.pixels[upperRow]), spanStart, spanEnd, color);
				Rasterizer.plot((ClipDrawing.pixels[lowerRow]), spanStart, spanEnd, color);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					("fl.C(" + centerY + ',' + centerX + ',' + radiusX + ',' + check
							+ ',' + radiusY + ',' + color + ')'));
		}
	}

	public static void reset(int i) {
		try {
			imageTag = null;
			suffix = null;
			// counter stays unchanged only when i is -3.
			if (i != -3)
				counter = 98;
			prefix = null;
			pendingResult = null;
			Client.cachedObject = null;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorReporter.wrap(runtimeexception, ("fl.D(" + i + ')')));
		}
	}

	/**
	 * All six caches are pruned with the same argument; b is only used in the error message.
	 */
	static void updateLayers(int i, byte b) {
		try {
			CacheGroup.first.prune(i);
			CacheGroup.second.prune(i);
			CacheSet.first.prune(i);
			CacheSet.second.prune(i);
			CacheStore.primary.prune(i);
			CacheStore.secondary.prune(i);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					("fl.E(" + i + ',' + b + ')'));
		}
	}
}
