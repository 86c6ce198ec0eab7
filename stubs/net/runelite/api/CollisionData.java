/*
 * Stand-in for outside code that no package registry serves: the CollisionData interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface CollisionData
{
    int[][] getFlags();
}
