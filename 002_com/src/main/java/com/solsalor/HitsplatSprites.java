package com.solsalor;

/**
 * The hitsplat sprites by hitsplat type: classicSprites for interface style 554, sprites for the
 * other styles (types past its end go through HitsplatDefinition).
 */
final class HitsplatSprites {

    static AbstractSprite[] classicSprites;
    static AbstractSprite[] sprites;

    private HitsplatSprites() {
    }
}
