package com.solsalor;

/**
 * The npcs' part of the game tick (ClientGameTick.processGameTick): each cycle every npc of the
 * top-level world view moves along its path or exact move, turns and advances its sequences, the
 * same step as the players' (PlayerUpdates.processPlayer).
 */
final class NpcUpdates {

    /** One cycle of every npc in the npc list: RenderHelper.renderNpcs. */
    static void process(int check) {
        RenderHelper.renderNpcs(check, Client.topLevelWorldView);
    }
}
