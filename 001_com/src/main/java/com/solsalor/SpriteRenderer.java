package com.solsalor;

public class SpriteRenderer {

// Holds the static caches, clears them, and renders a frame into a packed RGB buffer.

	static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);

	static AdvancedMemoryCache frameCache = new AdvancedMemoryCache(64);

}
