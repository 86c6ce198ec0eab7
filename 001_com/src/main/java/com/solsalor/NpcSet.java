/*
 * Exposes the NPCs in a WorldView's npcs collection as a RuneLite IndexedObjectSet. Both iteration
 * and index lookup go straight to that collection.
 */
package com.solsalor;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.NPC;

import org.jetbrains.annotations.NotNull;

class NpcSet implements IndexedObjectSet {
    final WorldView worldView;

    NpcSet(WorldView view) {
        this.worldView = view;
    }

    public NPC getNpc(int index) {
        return (NPC) this.worldView.npcs.get(index);
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return this.worldView.npcs.iterator();
    }

    @Override
    public Object byIndex(int index) {
        // Goes through getNpc so both lookups return the same cast value.
        return this.getNpc(index);
    }
}
