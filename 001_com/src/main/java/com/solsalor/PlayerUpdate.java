package com.solsalor;

/**
 * The lists one player update packet builds while it is read: the players whose update masks
 * follow the bit block (in the order the masks come), and the players the packet removes. The
 * update finish (FriendListHandler.finishPlayerUpdate) empties both before the readers run.
 */
final class PlayerUpdate {
    /** Player slots whose masks follow, 2047 standing for the local player. */
    static final int[] updateIndices = new int[WorldView.MAX_PLAYERS];
    static int updateCount;
    /** Player slots the packet drops; each is despawned unless it was added again. */
    static final int[] removedIndices = new int[WorldView.MAX_PLAYERS];
    static int removedCount;
}
