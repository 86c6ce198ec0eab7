/*
 * Stand-in for outside code that no package registry serves: the DynamicObject interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface DynamicObject
{
    Model getModel();
    int getModelHeight();
    void setModelHeight(int modelHeight);
    int getAnimationHeightOffset();
    Node getNext();
    Node getPrevious();
    Animation getAnimation();
    int getAnimationID();
    int getAnimFrame();
    int getAnimCycle();
    Model getModelZbuf();
    ObjectComposition getRecordedObjectComposition();
}
