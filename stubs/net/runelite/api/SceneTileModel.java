/*
 * Stand-in for outside code that no package registry serves: the model of a tile whose shape is not flat. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface SceneTileModel
{
}
