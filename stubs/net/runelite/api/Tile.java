/*
 * Stand-in for outside code that no package registry serves: the Tile interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import java.util.List;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Tile
{
    GameObject[] getGameObjects();
    WallObject getWallObject();
    void setSceneTilePaint(SceneTilePaint paint);
    SceneTilePaint getSceneTilePaint();
    void setSceneTileModel(SceneTileModel model);
    SceneTileModel getSceneTileModel();
    WorldPoint getWorldLocation();
    Point getSceneLocation();
    LocalPoint getLocalLocation();
    int getPlane();
    int getRenderLevel();
    List<TileItem> getGroundItems();
    Tile getBridge();
    GroundObject getGroundObject();
    ItemLayer getItemLayer();
    DecorativeObject getDecorativeObject();
}
