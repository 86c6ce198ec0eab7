package com.solsalor;

/**
 * The sprite groups of the client's three fonts in the sprite archive, as Client loads them
 * (getRegularFont, getSmallFont, getBoldFont). LdSprite's sprite builders treat these groups apart:
 * their sprites are built with the last constructor flag off (a font's glyphs through
 * loadPixelSprites).
 */
final class SpriteIds {

    /** The regular font. */
    static final int primary = 495;
    /** The small font. */
    static final int secondary = 494;
    /** The bold font. */
    static final int tertiary = 496;

    private SpriteIds() {
    }
}
