/*
 * Stand-in for the world map renderer interface of the outside client API (not served by any registry):
 * the methods that the project's world map renderers implement.
 */
package net.runelite.api.worldmap;

public interface WorldMapRenderer
{
	boolean isLoaded();

	WorldMapRegion[][] getMapRegions();
}
