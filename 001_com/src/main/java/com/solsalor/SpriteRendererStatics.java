package com.solsalor;


/**
 * Static members that stood in {@link SpriteRenderer}: a five-argument dispatch between two renderers (render,
 * renderAlt) and a clear of its caches (clearCaches). Nothing calls them (ViewTransform calls an eight-argument
 * render, RegionLoader a drawSprite, neither in any file), and what they use (RenderSettings,
 * AlternateRenderer, DefaultRenderer, RenderBuffers) is declared in no file, so this file stays out of the
 * build.
 */
final class SpriteRendererStatics {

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

	public static void clearCaches(boolean full) {
		SpriteRenderer.spriteCache = null;
		SpriteRenderer.frameCache = null;
		RenderBuffers.pixelCache = null;
		RenderBuffers.frameNBuffers = null;
	}
}
