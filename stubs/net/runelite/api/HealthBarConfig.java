/*
 * Stand-in for outside code that no package registry serves: the HealthBarConfig interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface HealthBarConfig
{
    SpritePixels getHealthBarFrontSprite();
    SpritePixels getHealthBarBackSprite();
    int getHealthBarFrontSpriteId();
    void setPadding(int padding);
}
