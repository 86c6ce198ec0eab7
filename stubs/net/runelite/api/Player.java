/*
 * Stand-in for outside code that no package registry serves: a player in the scene. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface Player extends Actor
{
    void setAnimation(int animation);

    void setActionFrame(int frame);
}
