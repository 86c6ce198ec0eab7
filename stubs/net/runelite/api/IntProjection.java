/*
 * Stand-in for outside code that no package registry serves: the IntProjection interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface IntProjection extends Projection
{
    int getCameraX();
    int getCameraY();
    int getCameraZ();
    float getPitchSin();
    float getPitchCos();
    float getYawSin();
    float getYawCos();
}
