/*
 * Stand-in for outside code that no package registry serves: a set of scene entities (players, NPCs, world entities, world views) read by index. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface IndexedObjectSet<T> extends Iterable<T>
{
    T byIndex(int index);
}
