package com.solsalor;

/**
 * Per player option slot (CollisionMap.names), whether the option goes below the others in the menu
 * (PlayerMenuBuilder.addPlayerOptions adds 2000 to its action); set with the option by the server's
 * PLAYER_OPTION packet (PacketReader).
 */
final class OptionFlags {
    static final boolean[] deprioritized = new boolean[8];
}
