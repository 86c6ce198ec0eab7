/*
 * Stand-in for outside code that no package registry serves: the RenderOverview interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapData;
import net.runelite.api.worldmap.WorldMapRenderer;

public interface RenderOverview
{
    Point getWorldMapPosition();
    float getWorldMapZoom();
    void setWorldMapPositionTarget(WorldPoint point);
    WorldMapRenderer getWorldMapManager();
    void initializeWorldMap(WorldMapData worldMapData);
    WorldMapData getWorldMapData();
}
