/*
 * Stand-in for the world map area interface of the outside client API (not served by any registry):
 * the method that the project's world map areas implement.
 */
package net.runelite.api.worldmap;

public interface WorldMapData
{
	boolean surfaceContainsPosition(int x, int y);
}
