package com.solsalor;

/**
 * Loads the indexed (palette) sprites of a sprite group; key is unused (callers pass 0).
 */
final class IndexedSpriteLoader {

	static SpriteBase[] load(int key, int bit, Archive ref) {
		try {
			boolean spriteReady = Client.readSpriteData(ref, bit);

			if (!spriteReady) {
				return null;
			}
			return KeyIndexTable.createArray(0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "Failed to load indexed ld sprites");
		}
	}

	static SpriteBase loadSingle(int key, int bit, Archive ref) {
		SpriteBase[] sprites = load(key, bit, ref);
		return sprites == null ? null : sprites[0];
	}
}
