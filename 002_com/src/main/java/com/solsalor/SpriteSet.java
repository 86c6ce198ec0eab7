package com.solsalor;

/**
 * The sprites ValueDrawer builds a framed number from: two digit sets (indexed by digit), and the
 * frame, badge and icon pieces (three per style: left cap, middle, right cap).
 */
final class SpriteSet {

    static AbstractSprite[] digits;
    static AbstractSprite[] altDigits;
    static AbstractSprite[] frameSprites;
    static AbstractSprite[] badgeSprites;
    static AbstractSprite[] iconSprites;
}
