package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;

/**
 * A timed loc change on a scene tile (MouseInput.updateObjectTimers, for a Spawn when its delay or
 * its hitpoints run out): the loc standing on the layer of the type goes, and a new loc takes its
 * place.
 *
 * <p>The layer of a type is ChunkKey.levels (0 wall, 1 wall decoration, 2 game object, 3 floor
 * decoration). Taking a loc away is the other side of SceneRasterizer.rasterize, as the removal
 * SceneObjectBuilderStatics.removeSceneObject reads it: its sound area goes
 * (AmbientSoundArea.removeObjectSound, when it has one), a wall's and a game object's blocking is
 * cleared when its interactType is not 0 (CollisionMap.setFlagRow, removeObject within the scene),
 * a floor decoration's when it is 1 (removeFloorDecoration), and it leaves its tile (a game object
 * every tile it covers), with the despawn event the plug-ins get: a wall through
 * HashNodeDeque.takeWallObject, a floor decoration through GroundObjectCache.takeGroundObject. The collision map is the one the
 * scene build's loc passes use there: one plane down under a bridge (bit 2 of the plane-1
 * settings), none on plane 0 then.
 */
final class ObjectSpawner {

    private ObjectSpawner() {
    }

    /**
     * Replaces the loc on the layer of type at (x, y) of plane with loc id (none when id is -1),
     * placed with type and rotation. The guard value changes nothing; extraA and extraB go to the
     * placer as its last two values.
     */
    static void spawnObject(int id, int x, int plane, int rotation, int y, int guard, int type, int extraA, int extraB,
            WorldView view) {
        if (type < 0 || type >= ChunkKey.levels.length || x < 0 || y < 0 || x >= view.getSizeX()
                || y >= view.getSizeY()) {
            return;
        }
        int layer = ChunkKey.levels[type];
        int collisionPlane = plane;
        if ((view.scene.settings[1][x][y] & 2) == 2) {
            collisionPlane = plane - 1;
        }
        CollisionMap collision = collisionPlane >= 0 ? view.collisionMaps[collisionPlane] : null;
        remove(layer, plane, x, y, collision, view);
        if (id >= 0) {
            SceneRasterizer.rasterize(plane, true, plane, false, collision, id, type, x, y, rotation, extraA, extraB,
                    view);
        }
    }

    /** Takes the loc of the layer off tile (x, y) of plane, with its blocking and sound area. */
    static void remove(int layer, int plane, int x, int y, CollisionMap collision, WorldView view) {
        SceneTiles scene = view.scene;
        MapTile tile = scene.tiles[plane][x][y];
        if (tile == null) {
            return;
        }
        long tag;
        int config;
        if (layer == 0 && tile.wallObject != null) {
            tag = tile.wallObject.hash;
            config = tile.wallObject.flag;
        } else if (layer == 1 && tile.decorativeObject != null) {
            tag = tile.decorativeObject.hash;
            config = tile.decorativeObject.flag;
        } else if (layer == 2 && ChunkKey.findEntry(plane, x, y, scene) != null) {
            GameObjectImpl object = ChunkKey.findEntry(plane, x, y, scene);
            tag = object.hash;
            config = object.flag;
        } else if (layer == 3 && tile.groundObject != null) {
            tag = tile.groundObject.hash;
            config = tile.groundObject.flag;
        } else {
            return;
        }
        ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
        if (def.hasModelsOrSound()) {
            AmbientSoundArea.removeObjectSound(x, def, (byte) -73, y, plane, view);
        }
        int shape = SceneTiles.getShape(config);
        int rotation = SceneTiles.getRotation(config);
        if (layer == 0) {
            if (collision != null && def.interactType != 0) {
                collision.setFlagRow(rotation, def.interactable, 0, y, shape, x);
            }
            HashNodeDeque.takeWallObject(plane, x, y, scene);
        } else if (layer == 1) {
            tile.decorativeObject = null;
        } else if (layer == 2) {
            GameObjectImpl object = ChunkKey.findEntry(plane, x, y, scene);
            if (collision != null && def.interactType != 0 && def.sizeX + x < view.getSizeX()
                    && def.sizeX + y < view.getSizeY() && def.sizeY + x < view.getSizeX()
                    && def.sizeY + y < view.getSizeY()) {
                collision.removeObject(0, x, def.sizeX, def.interactable, rotation, def.sizeY, y);
            }
            scene.removeObject(object);
            GameObjectDespawned despawned = new GameObjectDespawned();
            despawned.setTile(tile);
            despawned.setGameObject(object);
            Client.getInstance().getCallbacks().post(despawned);
        } else {
            if (collision != null && def.interactType == 1) {
                collision.removeFloorDecoration(y, (byte) -73, x);
            }
            GroundObjectCache.takeGroundObject(plane, x, y, scene);
        }
    }
}
