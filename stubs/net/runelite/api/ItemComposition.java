/*
 * Stand-in for outside code that no package registry serves: the ItemComposition interface of the
 * client API. It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface ItemComposition
{
    String getName();

    void setName(String name);

    String getMembersName();

    int getId();

    int getNote();

    int getLinkedNoteId();

    int getPlaceholderId();

    int getPlaceholderTemplateId();

    int getPrice();

    int getHaPrice();

    int getIdCopiedFrom();

    boolean isMembers();

    boolean isStackable();

    boolean isTradeable();

    String[] getInventoryActions();

    String[][] getSubops();

    int getShiftClickActionIndex();

    void setShiftClickActionIndex(int index);

    void resetShiftClickActionIndex();

    int getInventoryModel();

    short[] getColorArray();

    int getXan2d();

    void setXan2d(int xan2d);

    int getYan2d();

    void setYan2d(int yan2d);

    int getZan2d();

    void setZan2d(int zan2d);

    int getAmbient();

    int getContrast();

    IterableHashTable<Node> getParams();

    void setParams(IterableHashTable<Node> params);

    int getIntValue(int key);

    void setValue(int key, int value);

    String getStringValue(int key);

    void setValue(int key, String value);
}
