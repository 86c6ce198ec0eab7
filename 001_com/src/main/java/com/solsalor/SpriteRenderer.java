package com.solsalor;

public class SpriteRenderer {

	/**
	 * Draws the frame's last sprite with its top-left corner at (x, y): the dragged sprite
	 * (RegionLoader.updateFrame); with none, nothing is drawn. The int is the call's check value and is
	 * not read.
	 */
	static void drawSprite(AbstractSprite sprite, int check, int x, int y) {
		if (sprite != null) {
			sprite.draw(x, y);
		}
	}

// Holds the static caches, clears them, and renders a frame into a packed RGB buffer.

	static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);

	static AdvancedMemoryCache frameCache = new AdvancedMemoryCache(64);

}
