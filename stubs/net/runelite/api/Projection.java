/*
 * Stand-in for outside code that no package registry serves: the Projection interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface Projection
{
    float[] project(float x, float y, float z);
}
