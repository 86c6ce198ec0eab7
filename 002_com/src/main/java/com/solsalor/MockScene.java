/*
 * Presents the client's top-level world view as a Scene, reading and writing its tile, height,
 * overlay and ground-item arrays through static Client fields. Most getters hand back the live
 * arrays by reference. The wall, decorative and ground object removers only act when the requested
 * plane is the one currently shown. Ground items go from world to scene-local coordinates by
 * subtracting the scene base, and points outside the scene are ignored. After an item change the
 * tile is redrawn through GroundItemRenderer; for additions this happens only on the current
 * plane.
 */
package com.solsalor;

import net.runelite.api.DecorativeObject;
import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.Scene;
import net.runelite.api.Tile;
import net.runelite.api.WallObject;
import net.runelite.api.coords.WorldPoint;

public class MockScene implements Scene {
    @Override
    public Tile[][][] getTiles() {
        return Client.topLevelWorldView.scene.tiles;
    }

    @Override
    public int getDrawDistance() {
        if (Client.isGpuMode) {
            return Client.drawDistance;
        }
        return Client.drawDistance;
    }

    @Override
    public void setDrawDistance(int distance) {
        // While SceneFlags.locked is set, the request is ignored and the stored distance stays as
        // it was.
        if (SceneFlags.locked)
            return;

        // In GPU mode the value goes to Client.updateDrawDistance unchanged. Otherwise it is
        // clamped to at least 12 and stored, so a request of 5 stores 12.
        if (Client.isGpuMode) {
            Client.updateDrawDistance(distance);
        }else {
            if(distance < 12)
                distance = 12;
            Client.drawDistance = distance;

            // When the game state is 30, updateDrawDistance is also called with 25, whatever
            // distance was just stored.
            if(Client.gameState == 30)
                Client.updateDrawDistance(25);
        }
    }

    @Override
    public int getMinLevel() {
        return Client.topLevelWorldView.scene.minPlane;
    }

    @Override
    public void setMinLevel(int minLevel) {
        Client.topLevelWorldView.scene.minPlane = minLevel;
    }

    @Override
    public void removeGameObject(GameObject object) {
        // The cast means a GameObject that is not a GameObjectImpl raises ClassCastException here.
        ObjectRegistry.removeObject((GameObjectImpl)object);
    }

    @Override
    public void removeGameObject(int i, int x, int y) {
        // The tile is taken from the given plane.
        var tile = Client.topLevelWorldView.scene.tiles[i][x][y];
        // A slot with no tile is skipped; otherwise each entry of the tile's gameObjects array is
        // handed to ObjectRegistry.removeObject.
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
        // A request for any plane other than the one currently shown returns without changing
        // anything.
        if(Client.getInstance().getPlane() != plane)
            return;

        MapTile[][][] tiles = Client.topLevelWorldView.scene.tiles;

        // Every tile of the scene is visited, but only the one at (x, y) is cleared. For x = 10
        // and y = 4, only tiles[plane][10][4] loses its wall object, and a null tile there leaves
        // nothing to clear.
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

        MapTile[][][] tiles = Client.topLevelWorldView.scene.tiles;

        for (int y2 = 0; y2 < Client.getSceneSize(); y2++) {
            for (int x2 = 0; x2 < Client.getSceneSize(); x2++) {
                // The check above makes the current plane equal to plane, so this indexes the
                // requested layer.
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
        // As with walls and decorations, nothing changes unless plane is the shown plane and a
        // tile exists at (x, y).
        if(Client.getInstance().getPlane() != plane)
            return;

        MapTile[][][] tiles = Client.topLevelWorldView.scene.tiles;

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
        // Fills the 4 x 4 cell of tile (x, y) whose top-left pixel is at pixelOffset, one row of
        // pixelStride pixels apart from the next, with the colour.
        for (int row = 0; row < 4; row++) {
            // Each row starts pixelStride entries further on; with pixelOffset 100 and stride 512,
            // row 2 starts at 1124 and fills 1124 to 1127.
            int index = pixelOffset + row * pixelStride;
            pixels[index] = rgb;
            pixels[index + 1] = rgb;
            pixels[index + 2] = rgb;
            pixels[index + 3] = rgb;
        }
    }

    @Override
    public void addItem(int id, int quantity, WorldPoint worldPoint) {
        // World coordinates become scene-local by subtracting the scene base, so world X 3222 with
        // base X 3200 gives x = 22.
        int x = worldPoint.getX() - Client.getInstance().getBaseX();
        int y = worldPoint.getY() - Client.getInstance().getBaseY();
        int plane = worldPoint.getPlane();

        // Points outside 0 to getSceneSize() - 1 on either axis are dropped silently; the plane is
        // not range-checked here.
        if (x < 0 || y < 0 || x >= Client.getSceneSize() || y >= Client.getSceneSize()) {
            return;
        }

        GroundItem groundItem = new GroundItem();
        groundItem.id = id;
        groundItem.amount = quantity;

        NodeQueue[][][] groundItems = Client.topLevelWorldView.groundItems;

        NodeQueue tileItems = groundItems[plane][x][y];
        // A tile's item queue is created on first use, so a null slot means the tile has no items.
        if (tileItems == null) {
            tileItems = groundItems[plane][x][y] = new NodeQueue();
        }

        tileItems.add(new ItemNode(groundItem));

        // Only items on the shown plane are redrawn at once. The renderer takes y before x.
        if (plane == Client.getInstance().getPlane()) {
            GroundItemRenderer.renderGroundItems(y, x, Client.topLevelWorldView);
        }
    }

    @Override
    public void removeItem(int id, int quantity, WorldPoint worldPoint) {
        int x = worldPoint.getX() - Client.getInstance().getBaseX();
        int y = worldPoint.getY() - Client.getInstance().getBaseY();
        int plane = worldPoint.getPlane();

        // The same scene-local conversion and bounds check as addItem apply, and a tile without a
        // queue has nothing to remove.
        if (x < 0 || y < 0 || x >= Client.getSceneSize() || y >= Client.getSceneSize()) {
            return;
        }

        NodeQueue tileItems = Client.topLevelWorldView.groundItems[plane][x][y];
        if(tileItems == null)
            return;

        // Unlinks only the first node with a matching id whose amount is quantity; when none
        // matches the list is left unchanged.
        for(ItemNode item = (ItemNode)tileItems.first(); item != null; item = (ItemNode)tileItems.next()) {
            if (item.item != null && item.item.id == id) {
                if(item.item.amount == quantity) {
                    item.unlink2();
                    break;
                }
            }
        }

        // Drop the tile's item list once it is empty
        if (tileItems.first() == null) {
            Client.topLevelWorldView.groundItems[plane][x][y] = null;
        }

        // Unlike addItem, the tile is redrawn whatever plane the item was on, and even when
        // nothing matched.
        GroundItemRenderer.renderGroundItems(y, x, Client.topLevelWorldView);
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
        // When the scene has no overlay data, a new zero-filled array for 4 planes is returned.
        // The scene does not keep it, so writes to it are lost.
        if (Client.topLevelWorldView.scene.overlayIds == null) {
            return new short[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return Client.topLevelWorldView.scene.overlayIds;
    }

    @Override
    public byte[][][] getTileShapes() {
        if (Client.topLevelWorldView.scene.overlayShapes == null) {
            return new byte[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return Client.topLevelWorldView.scene.overlayShapes;
    }

    @Override
    public int[][][] getTileHeights() {
        // The live array is returned, so callers see and alter the scene's own heights.
        return Client.topLevelWorldView.scene.tileHeights;
    }

    @Override
    public int getBaseX() {
        return Client.topLevelWorldView.baseX;
    }

    @Override
    public int getBaseY() {
        return Client.topLevelWorldView.baseY;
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
        // This returns the same array as getTiles, so changes made through either one show in
        // both.
        return Client.topLevelWorldView.scene.tiles;
    }

    @Override
    public byte[][][] getExtendedTileSettings() {
        return Client.topLevelWorldView.scene.settings;
    }

    @Override
    public void removeTile(Tile tile) {
        int x = tile.getSceneLocation().getX();
        int y = tile.getSceneLocation().getY();
        int z = tile.getPlane();

        MapTile[][][] tiles = Client.topLevelWorldView.scene.tiles;
        // A tile's scene location, not its world point, picks the slot, and clearing a slot that
        // is already empty changes nothing.
        if (tiles[z][x][y] == null) {
            return;
        }

        tiles[z][x][y] = null;
    }

    @Override
    public short[][][] getUnderlayIds() {
        // Like the overlay getters, a missing underlay array gives a fresh zeroed copy that the
        // scene does not store.
        if (Client.topLevelWorldView.scene.underlayIds == null) {
            return new short[4][Client.getSceneSize()][Client.getSceneSize()];
        }
        return Client.topLevelWorldView.scene.underlayIds;
    }
}
