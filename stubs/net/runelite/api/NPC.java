/*
 * Stand-in for outside code that no package registry serves: the NPC interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;

/**
 * An actor that is an NPC, with accessors for its definition (getComposition,
 * getTransformedComposition), overhead icons, spot animations, pose and walk animation ids,
 * health, model and world view; setters let callers replace animation ids and overhead text. Only
 * signatures are declared here.
 */
public interface NPC extends Actor
{
    int getId();
    String getName();
    int getRSInteracting();
    LocalPoint getCameraFocus();
    int getCombatLevel();
    int getIndex();
    int getCurrentOrientation();
    NPCComposition getComposition();
    NPCComposition getTransformedComposition();
    boolean isDead();
    int[] getOverheadArchiveIds();
    short[] getOverheadSpriteIds();
    boolean isMoving();
    IterableHashTable<ActorSpotAnim> getSpotAnims();
    boolean hasSpotAnim(int id);
    void createSpotAnim(int slot, int id, int height, int delay);
    void removeSpotAnim(int slot);
    void clearSpotAnims();
    int getAnimationHeightOffset();
    int getHealthRatio();
    int getHealthScale();
    boolean isInteracting();
    int getPoseFrame();
    int getPoseFrameCycle();
    int getMaxHealth();
    int getPoseAnimationFrame();
    void setPoseAnimationFrame(int frame);
    int getOrientation();
    int getPoseAnimation();
    void setPoseAnimation(int animation);
    int getIdlePoseAnimation();
    void setIdlePoseAnimation(int animation);
    void setAnimation(int animation);
    int getAnimationFrame();
    void setAnimationFrame(int frame);
    int getSpotAnimFrame();
    void setSpotAnimFrame(int frame);
    void setGraphic(int graphic);
    WorldArea getWorldArea();
    String getOverheadText();
    void setOverheadText(String text);
    int getActionFrame();
    void setActionFrame(int frame);
    int getActionFrameCycle();
    int getOverheadCycle();
    void setOverheadCycle(int cycle);
    int getIdleRotateLeft();
    void setIdleRotateLeft(int animation);
    int getIdleRotateRight();
    void setIdleRotateRight(int animation);
    int getWalkAnimation();
    void setWalkAnimation(int animation);
    int getWalkRotateLeft();
    void setWalkRotateLeft(int animation);
    int getWalkRotateRight();
    void setWalkRotateRight(int animation);
    int getWalkRotate180();
    void setWalkRotate180(int animation);
    int getRunAnimation();
    void setRunAnimation(int runAnimation);
    int getGraphicHeight();
    void setGraphicHeight(int height);
    Model getModel();
    int getModelHeight();
    void setModelHeight(int height);
    Node getNext();
    Node getPrevious();
    long getHash();
    WorldView getWorldView();
    NpcOverrides getChatheadOverrides();
    NpcOverrides getModelOverrides();
}
