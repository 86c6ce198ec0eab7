/*
 * Stand-in for outside code that no package registry serves: the Node interface of the client API.
 * It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface Node
{
    Node getNext();

    Node getPrevious();

    long getHash();
}
