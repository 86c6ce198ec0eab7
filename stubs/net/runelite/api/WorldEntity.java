/*
 * Stand-in for outside code that no package registry serves: the WorldEntity interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface WorldEntity
{
    int getX();
    int getY();
    int getPlane();
    WorldView getWorldView();
    LocalPoint getCameraFocus();
    LocalPoint getLocalLocation();
    int getOrientation();
    LocalPoint getTargetLocation();
    int getTargetOrientation();
    LocalPoint transformToMainWorld(LocalPoint point);
    boolean isHiddenForOverlap();
    WorldEntityConfig getConfig();
    int getOwnerType();
}
