/*
 * Stand-in for outside code that no package registry serves: a game object standing on one or more tiles. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface GameObject
{
}
