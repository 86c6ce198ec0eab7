package com.solsalor;

import net.runelite.api.events.NpcDespawned;

/**
 * The npcs the npc update removes: LocDefinition.decodeTypes lists them and despawn drops each
 * one that the packet did not update again.
 */
final class RemovedNpcs {
    static final int[] indices = new int[WorldView.MAX_NPCS];
    static int count;

    /** The npc update's last step: despawns the removed npcs, as a region shift despawns them. */
    static void despawn(WorldView view) {
        for (int i = 0; i < count; i++) {
            Npc npc = (Npc) view.npcs.get(indices[i]);
            if (npc != null && npc.lastUpdateCycle != GameShell.cycle) {
                Client.getInstance().getCallbacks().post(new NpcDespawned(npc));
                npc.setDefinitionInternal(-1, null);
                npc.unlink();
            }
        }
    }
}
