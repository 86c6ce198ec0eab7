/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.NPC;
import net.runelite.api.NPCComposition;

public class NpcChanged
{
    private final NPC npc;
    private final NPCComposition old;

    public NpcChanged(NPC npc, NPCComposition old)
    {
        this.npc = npc;
        this.old = old;
    }

    public NPC getNpc()
    {
        return npc;
    }

    public NPCComposition getOld()
    {
        return old;
    }
}
