/*
 * Stand-in for outside code that no package registry serves: the AmbientSoundEffect interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface AmbientSoundEffect
{
    int getSoundEffectId();
    int[] getBackgroundSoundEffectIds();
    int getPlane();
    LocalPoint getMinPosition();
    LocalPoint getMaxPosition();
}
