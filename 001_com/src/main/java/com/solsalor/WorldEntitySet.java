/*
 * Exposes a WorldView's worldEntities collection as a RuneLite IndexedObjectSet. Iteration and
 * index lookup both go to that collection.
 */
package com.solsalor;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.WorldEntity;

import org.jetbrains.annotations.NotNull;

class WorldEntitySet implements IndexedObjectSet {
    final WorldView worldView;

    WorldEntitySet(WorldView view) {
        this.worldView = view;
    }

    public WorldEntity getWorldEntity(int index) {
        // The stored element is cast to WorldEntity, and byIndex returns this same cast value.
        return (WorldEntity) this.worldView.worldEntities.get(index);
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return this.worldView.worldEntities.iterator();
    }

    @Override
    public Object byIndex(int index) {
        return this.getWorldEntity(index);
    }
}
