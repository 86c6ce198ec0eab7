package com.solsalor;

import java.util.HashSet;
import java.util.Set;

/**
 * Static members that stood in {@link Renderer}: the column and row of the first viewport offset (getOffsetX,
 * getScaleX). Nothing calls them, and the width they divide by (GameWindow.width) is declared in no file, so
 * this file stays out of the build. (setViewportCenter, which is called, reads the canvas width from
 * ClipDrawing.width.)
 */
final class RendererStatics {

	static int getOffsetX() {
		// Column of the viewport offset. getScaleX returns the row of the same offset.
		return viewport[0] % GameWindow.width;
	}

	static int getScaleX() {
		return viewport[0] / GameWindow.width;
	}
}
