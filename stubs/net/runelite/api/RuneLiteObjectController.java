/*
 * Stand-in for outside code that no package registry serves: an object that a plug-in adds to the
 * scene and the client ticks. It holds only the members that this project's code calls or
 * implements.
 */
package net.runelite.api;

public interface RuneLiteObjectController
{
    int getLevel();

    void tick(int ticksSinceLastFrame);
}
