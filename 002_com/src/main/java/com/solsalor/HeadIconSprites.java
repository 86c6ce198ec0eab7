package com.solsalor;

/**
 * The head icons drawn over players: icons by Player.headIcon, and extraIcons that take the place of
 * icons for the indices 1 up to their length when set.
 */
final class HeadIconSprites {

    static AbstractSprite[] icons;
    static AbstractSprite[] extraIcons;

    private HeadIconSprites() {
    }
}
