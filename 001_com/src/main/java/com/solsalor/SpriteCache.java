package com.solsalor;

/**
 * Sprites by id, kept once loaded (an override sprite first, where one is set), and the status
 * icon frames the debug overlay draws.
 */
final class SpriteCache {

    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);

    static GlSprite[] sprites;

    /** The sprite of the id in the archive; with cached set, a sprite loaded before is reused. */
    static AbstractSprite get(int id, Archive archive, boolean cached) {
        if (cached) {
            AbstractSprite sprite = (AbstractSprite) cache.get(id);
            if (sprite != null) {
                return sprite;
            }
        }
        AbstractSprite sprite = SpriteOverrides.getSprite(archive, id, 0);
        if (cached && sprite != null) {
            cache.put(sprite, id);
        }
        return sprite;
    }

    /** Drops the kept sprites; the argument is unused. */
    static void reset(int key) {
        cache.clear();
    }
}
