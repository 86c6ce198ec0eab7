package com.solsalor;

import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.Scene;
import net.runelite.api.Tile;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;

/**
 * Implements Scene over shared static state. Getters hand back the live arrays themselves, so a
 * caller writing into them changes scene state directly.
 */
public class MockScene implements Scene {
    @Override
    public Tile[][][] getTiles() {
        return SceneTiles.tiles;
    }

    @Override
    public int getDrawDistance() {
        // Reads from the same store that setDrawDistance writes in each mode, so a set followed by
        // a get agrees within one mode.
        if (Client.isGpuMode) {
            return GpuSettings.drawDistance;
        }
        return Client.drawDistance;
    }

    @Override
    public void setDrawDistance(int distance) {
        // While the scene is locked, draw distance changes are ignored.
        if (SceneFlags.locked)
            return;

        if (Client.isGpuMode) {
            Client.updateDrawDistance(distance);
        }else {
            Client.drawDistance = distance;
            if(distance < 12)
                distance = 12;

            if(Client.gameState == 30)
                Client.updateDrawDistance(25);
        }
    }

    @Override
    public int getMinLevel() {
        return LevelSettings.minLevel;
    }

    @Override
    public void setMinLevel(int minLevel) {
        LevelSettings.minLevel = minLevel;
    }

    @Override
    public void removeGameObject(GameObject object) {
        ObjectRegistry.removeObject((ObjectKey)object);
    }

    @Override
    public void removeGameObject(int i, int x, int y) {
        // The tile is always taken from the current plane.
        var tile = SceneTiles.tiles[Client.getInstance().getPlane()][x][y];
        // A null tile has no objects, so nothing is removed.
        if(tile != null) {
            for (int o = 0; o < tile.gameObjects.length; o++) {
                ObjectRegistry.removeObject(tile.gameObjects[o]);
            }
        }
    }

    @Override
    public void removeWallObject(WallObject object) {
        removeWallObject(object.getPlane(), object.getX(), object.getY());
    }

    @Override
    public void removeWallObject(int plane, int x, int y) {
        // Removal acts only on the plane being viewed. Requests for any other plane return without
        // effect.
        if(Client.getInstance().getPlane() != plane)
            return;

        MapTile[][][] tiles = SceneTiles.tiles;

        // Every tile is visited, but only the one at (x, y) is cleared. Coordinates outside the
        // scene match no tile and remove nothing instead of throwing.
        for (int y2 = 0; y2 < Client.getSceneSize(); y2++) {
            for (int x2 = 0; x2 < Client.getSceneSize(); x2++) {
                MapTile newTile = tiles[Client.getInstance().getPlane()][x2][y2];
                if (newTile == null) {
                    continue;
                }

                if (x2 == x && y2 == y && (newTile.wallObject != null)) {
                    newTile.wallObject = null;
                }
            }
        }
    }

    @Override
    public void removeDecorativeObject(DecorativeObject object) {
        removeDecorativeObject(object.getPlane(), object.getX(), object.getY());
    }

    @Override
    public void removeDecorativeObject(int plane, int x, int y) {
        if(Client.getInstance().getPlane() != plane)
            return;

        MapTile[][][] tiles = SceneTiles.tiles;

        for (int y2 = 0; y2 < Client.getSceneSize(); y2++) {
            for (int x2 = 0; x2 < Client.getSceneSize(); x2++) {
                MapTile newTile = tiles[Client.getInstance().getPlane()][x2][y2];
                if (newTile == null) {
                    continue;
                }

                if (x2 == x && y2 == y && (newTile.decorativeObject != null)) {
                    newTile.decorativeObject = null;
                }
            }
        }
    }

    @Override
    public void removeGroundObject(GroundObject object) {
        removeGroundObject(object.getPlane(), object.getX(), object.getY());
    }

    @Override
    public void removeGroundObject(int plane, int x, int y) {
        if(Client.getInstance().getPlane() != plane)
            return;

        MapTile[][][] tiles = SceneTiles.tiles;

        for (int y2 = 0; y2 < Client.getSceneSize(); y2++) {
            for (int x2 = 0; x2 < Client.getSceneSize(); x2++) {
                MapTile newTile = tiles[Client.getInstance().getPlane()][x2][y2];
                if (newTile == null) {
                    continue;
                }

                if (x2 == x && y2 == y && (newTile.groundObject != null)) {
                    newTile.groundObject = null;
                }
            }
        }
    }

    @Override
    public void drawTile(int[] pixels, int pixelOffset, int pixelStride, int x, int y, int rgb) {
        // The locked flag chooses between the two renderers.
        if (SceneFlags.locked)
            TileRenderer.drawTileLocked(pixels, pixelOffset, pixelStride, x, y, rgb);
        else
            TileRenderer.drawTileUnlocked(pixels, pixelOffset, pixelStride, x, y, rgb);
    }

    @Override
    public void addItem(int id, int quantity, WorldPoint worldPoint) {
        // Converts world coordinates to scene coordinates, e.g. world x 3200 with base x 3152
        // gives scene x 48.
        int x = worldPoint.getX() - Client.getInstance().getBaseX();
        int y = worldPoint.getY() - Client.getInstance().getBaseY();
        int plane = worldPoint.getPlane();

        // Items outside the loaded scene are dropped without being stored.
        if (x < 0 || y < 0 || x >= Client.getSceneSize() || y >= Client.getSceneSize()) {
            return;
        }

        GroundItem groundItem = new GroundItem();
        groundItem.id = id;
        groundItem.amount = quantity;

        TileItems[][][] groundItems = GroundItemStore.groundItems;

        TileItems tileItems = groundItems[plane][x][y];
        // Each tile's item list is created the first time an item lands there.
        if (tileItems == null) {
            tileItems = groundItems[plane][x][y] = new TileItems();
        }

        tileItems.add(new ItemNode(groundItem));

        // A repaint is requested only when the item is on the visible plane.
        if (plane == Client.getInstance().getPlane()) {
            SceneView.onTileChanged(x, y);
        }
    }

    @Override
    public void removeItem(int id, int quantity, WorldPoint worldPoint) {
        int x = worldPoint.getX() - Client.getInstance().getBaseX();
        int y = worldPoint.getY() - Client.getInstance().getBaseY();
        int plane = worldPoint.getPlane();

        if (x < 0 || y < 0 || x >= 104 || y >= 104) {
            return;
        }

        TileItems tileItems = GroundItemStore.groundItems[plane][x][y];
        if(tileItems == null)
            return;

        // Unlinks only the first node with a matching id, and only when quantity is 1; for any
        // other quantity the list is left unchanged.
        for(ItemNode item = (ItemNode)tileItems.getHead(); item != null; item = (ItemNode)tileItems.getNext()) {
            if (item.item != null && item.item.id == id) {
                if(quantity == 1) {
                    item.unlink();
                    break;
                }
            }
        }

        // Drop the tile's item list once it is empty
        if (tileItems.getHead() == null) {
            // A null entry lets addItem start a fresh list for this tile.
            GroundItemStore.groundItems[plane][x][y] = null;
        }

        // The repaint is requested whatever the plane is, unlike addItem.
        SceneView.onTileChanged(x, y);
    }

    @Override
    public void setRoofRemovalMode(int i) {
        Client.roofRemovalMode = i;
    }

    @Override
    public void generateHouses() {
        HouseGenerator.generate(9179409);
    }

    @Override
    public short[][][] getOverlayIds() {
        // With no data loaded, a new zero-filled array of four planes by scene size is returned on
        // each call; writes into it are not kept.
        if (SceneData.overlayIds == null) {
            return new short[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return SceneData.overlayIds;
    }

    @Override
    public byte[][][] getTileShapes() {
        if (SceneData.tileShapes == null) {
            return new byte[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return SceneData.tileShapes;
    }

    @Override
    public int[][][] getTileHeights() {
        return SceneHeights.heights;
    }

    @Override
    public int getBaseX() {
        return SceneOriginX.baseX;
    }

    @Override
    public int getBaseY() {
        return SceneOriginY.baseY;
    }

    @Override
    public boolean isInstance() {
        return StringNode.ready;
    }

    @Override
    public int[][][] getInstanceTemplateChunks() {
        return ObjectDefinition.collisionFlags;
    }

    @Override
    public Tile[][][] getExtendedTiles() {
        return SceneTiles.tiles;
    }

    @Override
    public byte[][][] getExtendedTileSettings() {
        return SceneSettings.tileSettings;
    }

    @Override
    public void removeTile(Tile tile) {
        int x = tile.getSceneLocation().getX();
        int y = tile.getSceneLocation().getY();
        int z = tile.getPlane();

        MapTile[][][] tiles = SceneTiles.tiles;
        // Removing a tile that is already null does nothing, so repeated removal is harmless.
        if (tiles[z][x][y] == null) {
            return;
        }

        tiles[z][x][y] = null;
    }

    @Override
    public short[][][] getUnderlayIds() {
        if (SceneData.underlayIds == null) {
            return new short[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return SceneData.underlayIds;
    }
}
