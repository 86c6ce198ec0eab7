/*
 * Stand-in for outside code that no package registry serves: a scene of its own (the top-level world or a moving world entity) with its base and entities. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface WorldView
{
    int getBaseX();
    int getBaseY();
}
