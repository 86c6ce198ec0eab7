/*
 * Stand-in for outside code that no package registry serves: the PlayerComposition interface of the
 * client API. It declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.kit.KitType;

public interface PlayerComposition
{
    boolean isFemale();

    int getGender();

    int[] getEquipmentIds();

    int[] getColors();

    int getEquipmentId(KitType type);

    int getKitId(KitType type);

    void setHash();

    int getTransformedNpcId();

    void setTransformedNpcId(int npcId);

    ColorTextureOverride[] getColorTextureOverrides();
}
