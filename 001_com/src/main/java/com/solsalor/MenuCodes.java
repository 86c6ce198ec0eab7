package com.solsalor;

/** The option text of the use-item entry on a player (PlayerMenuBuilder.addPlayerOptions, action 1). */
final class MenuCodes {
    static String menuCode = "Use";
}
