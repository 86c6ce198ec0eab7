/*
 * Stand-in for outside code that no package registry serves: the Scene interface of the client API. It
 * declares only the members that this project's classes implement or call through it.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Scene
{
    Tile[][][] getTiles();
    int getDrawDistance();
    void setDrawDistance(int distance);
    int getMinLevel();
    void setMinLevel(int minLevel);
    void removeGameObject(GameObject object);
    void removeGameObject(int i, int x, int y);
    void removeWallObject(WallObject object);
    void removeWallObject(int plane, int x, int y);
    void removeDecorativeObject(DecorativeObject object);
    void removeDecorativeObject(int plane, int x, int y);
    void removeGroundObject(GroundObject object);
    void removeGroundObject(int plane, int x, int y);
    void drawTile(int[] pixels, int pixelOffset, int pixelStride, int x, int y, int rgb);
    void addItem(int id, int quantity, WorldPoint worldPoint);
    void removeItem(int id, int quantity, WorldPoint worldPoint);
    void setRoofRemovalMode(int i);
    void generateHouses();
    short[][][] getOverlayIds();
    byte[][][] getTileShapes();
    int[][][] getTileHeights();
    int getBaseX();
    int getBaseY();
    boolean isInstance();
    int[][][] getInstanceTemplateChunks();
    Tile[][][] getExtendedTiles();
    byte[][][] getExtendedTileSettings();
    void removeTile(Tile tile);
    short[][][] getUnderlayIds();
}
