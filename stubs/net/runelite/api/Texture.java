/*
 * Stand-in for outside code that no package registry serves: the Texture interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface Texture
{
    int[] getPixels();
    int getAnimationDirection();
    int getAnimationSpeed();
    boolean isLoaded();
    float getU();
    void setU(float u);
    float getV();
    void setV(float v);
}
