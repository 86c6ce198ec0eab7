package com.solsalor;

/**
 * The icon groups the fonts draw inside chat text: SpriteReloader loads them and hands each to
 * the small, regular and bold fonts (chat icons first, then the mod icons, then the extra icons).
 */
final class ChatIcons {
    static SpriteBase[] chatIcons;
    static SpriteBase[] modIcons;
    static SpriteBase[] extraIcons;

    private ChatIcons() {
    }
}
