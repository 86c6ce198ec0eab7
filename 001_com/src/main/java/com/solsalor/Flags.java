package com.solsalor;

/**
 * The target flags of the selected spell: bit 8 lets it be cast on a player (PlayerMenuBuilder.addPlayerOptions);
 * no file sets them.
 */
final class Flags {
    static int targetFlags;
}
