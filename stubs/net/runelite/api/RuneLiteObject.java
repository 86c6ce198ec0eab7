/*
 * Stand-in for outside code that no package registry serves: an object that a plug-in places in the scene. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface RuneLiteObject
{
}
