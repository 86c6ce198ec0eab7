/*
 * Stand-in for outside code that no package registry serves: the GraphicsObject interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject
{
    LocalPoint getLocation();
    int getId();
    int getStartCycle();
    boolean finished();
    int getLevel();
    void setFinished(boolean finished);
    Animation getAnimation();
    int getAnimationFrame();
    Model getModel();
    int getZ();
    int getModelHeight();
    void setModelHeight(int modelHeight);
    void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash);
    Node getNext();
    Node getPrevious();
    long getHash();
}
