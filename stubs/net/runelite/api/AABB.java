/*
 * Stand-in for outside code that no package registry serves: the axis-aligned box of a model part. It declares only the members
 * that this project's code implements or calls.
 */
package net.runelite.api;

public interface AABB
{
    int getCenterX();
    int getCenterY();
    int getCenterZ();
    int getExtremeX();
    int getExtremeY();
    int getExtremeZ();
}
