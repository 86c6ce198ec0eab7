package com.solsalor;

/**
 * The last appearance block the player update sent for each player slot: a player that leaves
 * the view and is added again takes its look from here (LoginHelper.updatePlayers).
 */
final class AppearanceCache {
    static final Buffer[] buffers = new Buffer[WorldView.MAX_PLAYERS];
}
