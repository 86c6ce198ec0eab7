/*
 * Stand-in for the world map interface of the outside client API (not served by any registry):
 * the methods that the project's world map view implements.
 */
package net.runelite.api.worldmap;

import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;

public interface WorldMap
{
	Point getWorldMapPosition();

	float getWorldMapZoom();

	void setWorldMapPositionTarget(WorldPoint point);

	WorldMapRenderer getWorldMapRenderer();

	void initializeWorldMap(WorldMapData worldMapData);

	WorldMapData getWorldMapData();
}
