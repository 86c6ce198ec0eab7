package com.solsalor;

public class SpriteRenderer {

	// Dispatches to the alternate or default renderer depending on the current render mode.
	static final void render(int x, int y, int alpha, int width, int height) {
		if (RenderSettings.useAlternateRenderer) {
			AlternateRenderer.render(x, y, alpha, width, height);
		} else {
			DefaultRenderer.render(x, y, alpha, width, height);
		}
	}

	/**
	 * Same dispatch as render; the flag is read on every call, so a mode switch applies from the
	 * next draw.
	 */
	static final void renderAlt(int x, int y, int alpha, int width, int height) {
		if (RenderSettings.useAlternateRenderer) {
			AlternateRenderer.renderAlt(x, y, alpha, width, height);
		} else {
			DefaultRenderer.renderAlt(x, y, alpha, width, height);
		}
	}

// Holds the static caches, clears them, and renders a frame into a packed RGB buffer.

	static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);

	static AdvancedMemoryCache frameCache = new AdvancedMemoryCache(64);

	public static void clearCaches(boolean full) {
		spriteCache = null;
		frameCache = null;
		RenderBuffers.pixelCache = null;
		RenderBuffers.frameNBuffers = null;
	}
}
