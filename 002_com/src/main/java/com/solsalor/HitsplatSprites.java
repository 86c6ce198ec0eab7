package com.solsalor;

/**
 * The hitsplat sprites by hitsplat type: classicSprites for interface style 554, sprites for the
 * other styles (types past its end go through HitsplatDefinition). Null until filled (no file names
 * their sprite groups), and the overlays draw no hitsplat of a style whose set is null.
 */
final class HitsplatSprites {

    static AbstractSprite[] classicSprites;
    static AbstractSprite[] sprites;

    private HitsplatSprites() {
    }
}
