package com.solsalor;

/**
 * The npcs' part of the game tick (ClientTickPart2.processGameTick): each cycle every npc of the
 * top-level world view moves along its path or exact move, turns and advances its sequences, the
 * same step as the players' (PlayerUpdates.processPlayer).
 */
final class NpcUpdates {

    /** One cycle of every npc in the npc list. The check value only labels the call. */
    static void process(int check) {
        WorldView view = Client.topLevelWorldView;
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.npcCount; i++) {
            Npc npc = (Npc) view.npcs.get(view.npcIndices[i]);
            if (npc != null && npc.definition != null) {
                // Npcs are never the local player, so only the scene bounds hold them.
                PlayerUpdates.processPlayer(view.npcIndices[i], 2279, npc, view);
            }
        }
    }
}
