/*
 * Stand-in for outside code that no package registry serves: the engine interface that the client
 * interface (Client) extends. It holds only the members that this project's code calls or
 * implements.
 */
package net.runelite.api;

public interface GameEngine
{
}
