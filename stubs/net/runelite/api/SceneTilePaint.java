/*
 * Stand-in for outside code that no package registry serves: the SceneTilePaint interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface SceneTilePaint
{
    boolean isFlat();
    int getRBG();
    int getSwColor();
    void setSwColor(int swColor);
    int getSeColor();
    void setSeColor(int seColor);
    int getNwColor();
    void setNwColor(int nwColor);
    int getNeColor();
    void setNeColor(int neColor);
    int getTexture();
    void setTexture(int texture);
    int getBufferOffset();
    void setBufferOffset(int bufferOffset);
    int getUvBufferOffset();
    void setUvBufferOffset(int uvBufferOffset);
    int getBufferLen();
    void setBufferLen(int bufferLen);
}
