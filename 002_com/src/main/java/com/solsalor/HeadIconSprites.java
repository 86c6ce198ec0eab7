package com.solsalor;

/**
 * The head icons drawn over players: icons by Player.headIcon, and extraIcons that take the place of
 * icons for the indices 1 up to their length when set. OverheadSprites fills icons (sprite group
 * "headicons_pk"); an icon past the set, or while it is null, is not drawn.
 */
final class HeadIconSprites {

    static AbstractSprite[] icons;
    static AbstractSprite[] extraIcons;

    private HeadIconSprites() {
    }
}
