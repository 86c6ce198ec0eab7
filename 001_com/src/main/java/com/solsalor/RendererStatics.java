package com.solsalor;

import java.util.HashSet;
import java.util.Set;

/**
 * Static members that stood in {@link Renderer}: the column and row of the first viewport offset (getOffsetX,
 * getScaleX). Nothing calls them. The width they divided by was named GameWindow.width; it is the target width
 * that Renderer.loadShaders builds the viewport offsets with, ClipDrawing.width.
 */
final class RendererStatics {

	static int getOffsetX() {
		// Column of the viewport offset. getScaleX returns the row of the same offset.
		return Renderer.viewport[0] % ClipDrawing.width;
	}

	static int getScaleX() {
		return Renderer.viewport[0] / ClipDrawing.width;
	}
}
