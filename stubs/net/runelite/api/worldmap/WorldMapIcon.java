/*
 * Stand-in for the world map icon interface of the outside client API (not served by any registry):
 * the public methods that the project's map icons implement.
 */
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

public interface WorldMapIcon
{
	int getSpriteId();

	int getType();

	WorldPoint getCoordinate();
}
