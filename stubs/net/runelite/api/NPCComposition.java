/*
 * Stand-in for outside code that no package registry serves: the NPCComposition interface of the
 * client API. It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface NPCComposition
{
    String getName();

    int[] getModels();

    String[] getActions();

    boolean isClickable();

    boolean isInteractible();

    boolean isMinimapVisible();

    boolean isVisible();

    int getId();

    int getCombatLevel();

    int[] getConfigs();

    int getVarbit();

    int getConfig();

    NPCComposition transform();

    int getSize();

    HeadIcon getOverheadIcon();

    boolean isFollower();

    short[] getColorToReplace();

    short[] getColorToReplaceWith();

    int getWidthScale();

    int getHeightScale();

    IterableHashTable<Node> getParams();

    void setParams(IterableHashTable<Node> params);

    int getIntValue(int key);

    void setValue(int key, int value);

    String getStringValue(int key);

    void setValue(int key, String value);
}
