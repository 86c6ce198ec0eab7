package com.solsalor;

/** The cursor of the use-item entry on a player (PlayerMenuBuilder.addPlayerOptions); no file sets it. */
final class MenuIcons {
    static int menuIndex;
}
