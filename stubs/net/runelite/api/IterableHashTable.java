/*
 * Stand-in for outside code that no package registry serves: the IterableHashTable interface of the client API.
 * It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface IterableHashTable<T> extends Iterable<T>
{
    Node get(long key);

    void put(Node node, long key);
}
