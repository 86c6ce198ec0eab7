package com.solsalor;

/** The ")" that closes a player's level in its menu label (PlayerMenuBuilder.addPlayerOptions). */
final class MenuLabels {
    static String levelLabel = ")";
}
