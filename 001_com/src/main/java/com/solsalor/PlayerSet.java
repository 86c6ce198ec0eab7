/*
 * Exposes the players in a WorldView's players collection as a RuneLite IndexedObjectSet. Both
 * iteration and index lookup read that collection directly, without copying it.
 */
package com.solsalor;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

import org.jetbrains.annotations.NotNull;

class PlayerSet implements IndexedObjectSet {
    final WorldView worldView;

    PlayerSet(WorldView view) {
        this.worldView = view;
    }

    public net.runelite.api.Player getPlayer(int index) {
        return (net.runelite.api.Player) this.worldView.players.get(index);
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return this.worldView.players.iterator();
    }

    @Override
    public Object byIndex(int index) {
        // Goes through getPlayer so both lookups return the same cast value.
        return this.getPlayer(index);
    }
}
