package com.solsalor;

/**
 * The npcs whose update masks follow the npc update's bit block, in the order the masks come:
 * LocDefinition.decodeTypes lists them and ViewTransform.updateNpcs reads their masks.
 */
final class PendingNpcs {
    static final int[] indices = new int[WorldView.MAX_NPCS];
    static int count;
}
