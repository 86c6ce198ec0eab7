/*
 * Stand-in for outside code that no package registry serves: the Projectile interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Projectile
{
    int getId();
    int getSourceLevel();
    WorldPoint getSourcePoint();
    Actor getSourceActor();
    int getTargetLevel();
    Actor getTargetActor();
    int getX1();
    int getY1();
    int getFloor();
    int getHeight();
    int getEndHeight();
    int getStartCycle();
    int getEndCycle();
    void setEndCycle(int cycle);
    int getRemainingCycles();
    int getSlope();
    int getStartHeight();
    double getX();
    double getY();
    double getZ();
    double getVelocityX();
    LocalPoint getTarget();
    int getStartPos();
    double getVelocityY();
    double getVelocityZ();
    WorldPoint getTargetPoint();
    Animation getAnimation();
    int getAnimationFrame();
    int getOrientation();
    Model getModel();
    int getModelHeight();
    void setModelHeight(int modelHeight);
    int getAnimationHeightOffset();
    Node getNext();
    Node getPrevious();
    long getHash();
}
