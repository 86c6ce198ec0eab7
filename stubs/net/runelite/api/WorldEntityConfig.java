/*
 * Stand-in for outside code that no package registry serves: the WorldEntityConfig interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

public interface WorldEntityConfig
{
    int getId();
    int getCategory();
    int getBoundsX();
    int getBoundsY();
    int getBoundsWidth();
    int getBoundsHeight();
}
