/*
 * Stand-in for the world map region interface of the outside client API (not served by any registry):
 * the method that the project's world map region implements.
 */
package net.runelite.api.worldmap;

import java.util.Collection;

public interface WorldMapRegion
{
	Collection<WorldMapIcon> getMapIcons();
}
