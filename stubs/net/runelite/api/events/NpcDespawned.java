/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the members that this project's code calls.
 */
package net.runelite.api.events;

import net.runelite.api.NPC;

public class NpcDespawned
{
    private final NPC npc;

    public NpcDespawned(NPC npc)
    {
        this.npc = npc;
    }

    public NPC getNpc()
    {
        return npc;
    }
}
