/*
 * Stand-in for outside code that no package registry serves: the TileItem interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface TileItem
{
    int getId();
    int getQuantity();
    int getSpawnTime();
    int getDespawnTime();
    int getOwnership();
    boolean isPrivate();
    int getVisibleTime();
    Model getModel();
    int getModelHeight();
    void setModelHeight(int modelHeight);
    int getAnimationHeightOffset();
    Node getNext();
    Node getPrevious();
    long getHash();
}
