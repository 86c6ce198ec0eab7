/*
 * Implements IndexedObjectSet for a WorldView but holds no elements: iteration yields nothing and
 * every index lookup returns null.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

import org.jetbrains.annotations.NotNull;

class WorldViewSet implements IndexedObjectSet {
    final WorldView worldView;

    WorldViewSet(WorldView view) {
        this.worldView = view;
    }

    public net.runelite.api.WorldView getWorldView(int index) {
        return null;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        // Arrays.asList() with no arguments makes an empty list, so this iterator has no elements.
        return Arrays.asList().iterator();
    }

    @Override
    public Object byIndex(int index) {
        return this.getWorldView(index);
    }
}
