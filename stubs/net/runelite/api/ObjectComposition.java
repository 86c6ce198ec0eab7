/*
 * Stand-in for outside code that no package registry serves: the ObjectComposition interface of the
 * client API. It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface ObjectComposition
{
    int getId();

    String getName();

    String[] getActions();

    int getMapSceneId();

    int getMapIconId();

    int[] getImpostorIds();

    ObjectComposition getImpostor();

    int getVarbitId();

    int getVarPlayerId();

    int getSizeX();

    int getSizeY();

    IterableHashTable<Node> getParams();

    void setParams(IterableHashTable<Node> params);

    int getIntValue(int key);

    void setValue(int key, int value);

    String getStringValue(int key);

    void setValue(int key, String value);
}
