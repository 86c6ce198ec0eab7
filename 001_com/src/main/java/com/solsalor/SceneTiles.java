package com.solsalor;

import net.runelite.api.events.GameObjectChanged;
import net.runelite.api.events.GameObjectSpawned;

/**
 * The tiles of one world view's scene, level by level, with their heights and settings, and the
 * camera state the scene is drawn with.
 */
public class SceneTiles {

    final int planes;
    final int sizeX;
    final int sizeY;
    final int scale;
    /** Id of the world view this scene belongs to. */
    int worldViewId = -1;
    /** The scene entity picked under the mouse; the game tick clears it each tick (ClientGameTick). */
    AbstractRenderer selection;
    final MapTile[][][] tiles;
    final int[][][] tileHeights;
    /**
     * The heights objects stand on when the scene keeps a second height set; the same array as
     * tileHeights otherwise (objects then draw their ground shadows).
     */
    int[][][] altHeights;
    final byte[][][] settings;
    /** Per tile, from the terrain file (TileDecoder): overlay id + 1, its shape and rotation, underlay id + 1 (0: none). */
    final short[][][] overlayIds;
    final byte[][][] overlayShapes;
    final byte[][][] overlayRotations;
    final short[][][] underlayIds;
    final int[][][] tileValues;
    /** Marks per tile, left by the last flood over the scene. */
    final int[][][] collisionFlags;
    /** Route search state: the step direction into each tile and its path cost. */
    final int[][] dirGrid;
    final int[][] cost;
    /** The route search's queue of tiles to visit, a ring of 4096 entries. */
    static final int[] routeX = new int[4096];
    static final int[] routeY = new int[4096];
    /**
     * The area whose roofs are hidden, for each of the two hide checks: the highest floor under it
     * (-1000000 when unused) and its bounds in scene units.
     */
    static final int[] roofHeight = new int[2];
    static final int[] roofMinX = new int[2];
    static final int[] roofMaxX = new int[2];
    static final int[] roofMinY = new int[2];
    static final int[] roofMaxY = new int[2];
    /** 1 when the last route search ended on the nearest reachable tile instead of the target. */
    static int nearestFound;
    /** Whether the bitset occlusion test is used (a chat command switches it). */
    static boolean occlusionEnabled;
    /** Whether SceneBuilder also loads the extended map and loc files of each region; no file sets it. */
    static boolean extendedMode;
    /** The end tile of the last route sent (its path index 0), in scene tiles. */
    static int destinationX;
    static int destinationY;
    /** The client's mode; in MARKING mode an added object spreads a covered tile's marker over its tiles. */
    static ClientMode clientMode;
    /** The marker value of each tile (0: none), spread by addEntity in MARKING mode. */
    final int[][] tileMarkers;
    /** -1 on a tile whose added object the draw callback kept out of the scene. */
    final int[][] regionFlags;
    /** The objects addEntity listed (addToList) since the list was last emptied, and their count. */
    GameObjectImpl[] dynamicObjects = new GameObjectImpl[5000];
    int dynamicObjectCount;
    int tileSize;
    /** Tiles drawn on each side of the camera tile, and which of that window are visible. */
    int viewDistance = 25;
    boolean[][] visibleTiles = new boolean[viewDistance * 2 + 1][viewDistance * 2 + 1];
    /** Which tile corners of that window (one more each way) the camera sees this frame (SceneDrawer.resetVisibility). */
    boolean[][] visibleCorners = new boolean[viewDistance * 2 + 2][viewDistance * 2 + 2];
    /** When set, the occluder pass takes a tile's visibility from blocked(x, y), not from visibleTiles. */
    static boolean dynamicVisibility;

    /** Draws this many tiles on each side of the camera from now on: the window's visibility grids are made for it. */
    void setViewDistance(int distance) {
        viewDistance = distance;
        visibleTiles = new boolean[distance * 2 + 1][distance * 2 + 1];
        visibleCorners = new boolean[distance * 2 + 2][distance * 2 + 2];
    }

    /** The scene's occluders, and those the occluder pass found facing the camera this frame. */
    Occluder[] occluders;
    int occluderCount;
    Occluder[] activeOccluders;
    int activeOccluderCount;

    /** The tiles the frame draws: minX/minY inclusive, maxX/maxY exclusive. */
    int minX;
    int minY;
    int maxX;
    int maxY;

    int cameraX;
    int cameraY;
    int cameraZ;
    int cameraTileX;
    int cameraTileY;
    float pitchSin;
    float pitchCos;
    float yawSin;
    float yawCos;

    /** The lighting settings of each 8x8 chunk of the loaded region, from its map data. */
    static ModelLightingDefinition[][] refs = new ModelLightingDefinition[13][13];

    SceneTiles(int planes, int sizeX, int sizeY, int scale) {
        this.planes = planes;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.scale = scale;
        this.tiles = new MapTile[planes][sizeX][sizeY];
        // Heights sit on tile corners, so each axis has one more than the tiles.
        this.tileHeights = new int[planes][sizeX + 1][sizeY + 1];
        this.altHeights = this.tileHeights;
        this.settings = new byte[planes][sizeX][sizeY];
        this.overlayIds = new short[planes][sizeX][sizeY];
        this.overlayShapes = new byte[planes][sizeX][sizeY];
        this.overlayRotations = new byte[planes][sizeX][sizeY];
        this.underlayIds = new short[planes][sizeX][sizeY];
        this.tileValues = new int[planes][sizeX][sizeY];
        this.collisionFlags = new int[planes][sizeX][sizeY];
        this.dirGrid = new int[sizeX][sizeY];
        this.cost = new int[sizeX][sizeY];
        this.tileMarkers = new int[sizeX][sizeY];
        this.regionFlags = new int[sizeX][sizeY];
    }

    /**
     * The shape (object type) in the low 5 bits of an object's placement config.
     */
    static int getShape(int config) {
        return config & 31;
    }

    /**
     * The rotation (0-3) in bits 6-7 of an object's placement config.
     */
    static int getRotation(int config) {
        return config >> 6 & 3;
    }

    int getSizeX() {
        return sizeX;
    }

    int getSizeY() {
        return sizeY;
    }

    void setTile(int plane, int x, int y, int value) {
        tileValues[plane][x][y] = value;
    }

    /**
     * Removes every tile and clears the heights, settings, overlays, underlays and tile values of all
     * levels.
     */
    void reset() {
        for (int plane = 0; plane < planes; plane++) {
            for (int x = 0; x < sizeX; x++) {
                for (int y = 0; y < sizeY; y++) {
                    tiles[plane][x][y] = null;
                    settings[plane][x][y] = 0;
                    overlayIds[plane][x][y] = 0;
                    overlayShapes[plane][x][y] = 0;
                    overlayRotations[plane][x][y] = 0;
                    underlayIds[plane][x][y] = 0;
                    tileValues[plane][x][y] = 0;
                }
            }
            for (int[] column : tileHeights[plane]) {
                java.util.Arrays.fill(column, 0);
            }
        }
    }

    boolean addEntity(int plane, int x, int y, int sizeX, int sizeY, int worldX, int worldY, int zOffset, AbstractRenderer entity, int orientation, boolean addToList, long hash, long extra, int flag, WorldView view) {
        // With RuneLite enabled, a false draw callback keeps the object out of the scene.
        boolean drawn = !(Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(entity, false));
        if (!drawn) {
            // worldX >> 7 divides by 128, e.g. worldX 640 gives index 5.
            regionFlags[worldX >> 7][worldY >> 7] = -1;
        }
        return drawn && insertObject(plane, x, y, sizeX, sizeY, worldX, worldY, zOffset, entity, orientation, addToList, hash, extra, flag);
    }

    boolean insertObject(int plane, int x, int y, int sizeX, int sizeY, int worldX, int worldY, int zOffset, AbstractRenderer entity, int orientation, boolean addToList, long hash, long extra, int flag) {
        int markerFlag = clientMode == ClientMode.MARKING ? 1 : 0;

        int markValue = 0;
        // Every covered tile must lie inside the scene and have room for another object
        for (int tileX = x; tileX < x + sizeX; tileX++) {
            for (int tileY = y; tileY < y + sizeY; tileY++) {
                if (tileX < 0 || tileY < 0 || tileX >= this.sizeX || tileY >= this.sizeY) {
                    return false;
                }
                MapTile object = tiles[plane][tileX][tileY];
                if (object != null && (object.objectCount >= 15)) {
                    return false;
                }
            }
        }

        GameObjectImpl sceneObject = new GameObjectImpl();
        sceneObject.hash = hash;
        sceneObject.extraData = extra;
        sceneObject.flag = flag;
        sceneObject.plane = plane;
        sceneObject.worldX = worldX;
        sceneObject.worldY = worldY;
        sceneObject.z = zOffset;
        sceneObject.renderable = entity;
        sceneObject.orientation = orientation;
        sceneObject.minX = x;
        sceneObject.minY = y;
        sceneObject.maxX = x + sizeX - 1;
        sceneObject.maxY = y + sizeY - 1;
        sceneObject.ambient = ObjectDefinition.getDefinition(sceneObject.getId()).actionFlag == 1;
        // An id matching a static or registered object at the same world location posts no spawn
        // or change events.
        if (sceneObject.getId() < Client.staticObjects.length && Client.staticObjects[sceneObject.getId()] != null && Client.staticObjects[sceneObject.getId()].getWorldLocation().equals(sceneObject.getWorldLocation())) {
            sceneObject.postEvents = false;
        } else if (sceneObject.getId() < ObjectRegistry.objects.length
                && ObjectRegistry.objects[sceneObject.getId()] != null && ObjectRegistry.objects[sceneObject.getId()].getWorldLocation().equals(sceneObject.getWorldLocation())) {
            sceneObject.postEvents = false;
        }

        for (int tileX = x; tileX < x + sizeX; tileX++) {
            for (int tileY = y; tileY < y + sizeY; tileY++) {

                // Marks which sides of this tile the object continues onto
                int flagBits = 0;

                // Bits: 1 lower x, 4 higher x, 8 lower y, 2 higher y. A 2x2 object at (10,10)
                // gives tile (10,10) 6 and tile (11,11) 9; a 1x1 object gives 0.
                if (tileX > x) {
                    flagBits++;
                }
                if (tileX < x + sizeX - 1) {
                    flagBits += 4;
                }
                if (tileY > y) {
                    flagBits += 8;
                }
                if (tileY < y + sizeY - 1) {
                    flagBits += 2;
                }

                // Tiles are created on this plane and every lower plane, so the lookup below is
                // never null.
                for (int level = plane; level >= 0; level--) {
                    if (tiles[level][tileX][tileY] == null) {
                        RotatedTile.setTile(level, tileX, tileY, new MapTile(level, tileX, tileY), this);
                    }
                }

                MapTile tile = tiles[plane][tileX][tileY];

                // The slot being written may still hold an earlier object; if so a change event is
                // posted instead of a spawn.
                GameObjectImpl previous = tile.gameObjects[tile.objectCount];
                tile.gameObjects[tile.objectCount] = sceneObject;
                tile.objectEdges[tile.objectCount] = flagBits;
                tile.edgeMask |= flagBits;
                tile.objectCount++;

                // Covered tiles are visited x outer, y inner, so the last nonzero marker met in
                // that order is the one spread.
                if (markerFlag != 0 && tileMarkers[tileX][tileY] != 0) {
                    markValue = tileMarkers[tileX][tileY];
                }

                // Events go out once per covered tile, so a multi-tile object posts several.
                boolean isNormalObject = sceneObject.renderable != null
                        && !(sceneObject.renderable instanceof Npc)
                        && !(sceneObject.renderable instanceof Player)
                        && !(sceneObject.renderable instanceof AnimatedGraphicsObject);

                if (isNormalObject) {
                    if (previous == null && sceneObject.postEvents && sceneObject.hash != -1L) {
                        GameObjectSpawned spawned = new GameObjectSpawned();
                        spawned.setTile(tile);
                        spawned.setGameObject(sceneObject);
                        Client.getInstance().getCallbacks().post(spawned);
                    } else if (sceneObject.postEvents && sceneObject.hash != -1L) {
                        GameObjectChanged changed = new GameObjectChanged();
                        changed.setTile(tile);
                        changed.setPrevious(previous);
                        changed.setGameObject(sceneObject);
                        Client.getInstance().getCallbacks().post(changed);
                    }
                }

            }
        }

        // Spread the found marker value to the unmarked tiles the object covers
        if (markerFlag != 0 && markValue != 0) {
            for (int tileX = x; tileX < x + sizeX; tileX++) {
                for (int tileY = y; tileY < y + sizeY; tileY++) {
                    if (tileMarkers[tileX][tileY] == 0) {
                        tileMarkers[tileX][tileY] = markValue;
                    }
                }
            }
        }

        if (addToList) {
            // The count is advanced only here, when the caller asks for the object to be listed.
            dynamicObjects[dynamicObjectCount++] = sceneObject;
        }

        return true;
    }


    /**
     * The scene's per-frame clear, run before a frame adds its entities: every object addEntity
     * listed (the one-frame objects: graphics objects, actors) leaves the tiles it covers and the
     * list is emptied. A tile keeps its other objects in their order.
     */
    void clearDynamicObjects() {
        for (int i = 0; i < dynamicObjectCount; i++) {
            GameObjectImpl object = dynamicObjects[i];
            dynamicObjects[i] = null;
            removeObject(object);
        }
        dynamicObjectCount = 0;
    }

    /** Takes the object off every tile of its footprint (ObjectRegistry.removeObject). */
    void removeObject(GameObjectImpl object) {
        for (int tileX = object.minX; tileX <= object.maxX; tileX++) {
            for (int tileY = object.minY; tileY <= object.maxY; tileY++) {
                MapTile tile = tiles[object.plane][tileX][tileY];
                if (tile != null) {
                    removeFrom(tile, object);
                }
            }
        }
    }

    /** Takes the object out of the tile's objects, closing the gap, and recomputes the tile's edge mask. */
    private static void removeFrom(MapTile tile, GameObjectImpl object) {
        int kept = 0;
        int edgeMask = 0;
        for (int i = 0; i < tile.objectCount; i++) {
            if (tile.gameObjects[i] != object) {
                tile.gameObjects[kept] = tile.gameObjects[i];
                tile.objectEdges[kept] = tile.objectEdges[i];
                edgeMask |= tile.objectEdges[i];
                kept++;
            }
        }
        for (int i = kept; i < tile.objectCount; i++) {
            tile.gameObjects[i] = null;
        }
        tile.objectCount = kept;
        tile.edgeMask = edgeMask;
    }

    /**
     * Whether the camera sees any part of the upright column at (x, y) from the camera (scene
     * units), between the heights top and bottom from the camera (z grows downward):
     * CollisionMap.canMoveWithin, which takes its arguments in this order after the scene.
     */
    boolean isColumnVisible(int x, int top, int bottom, int y, int far) {
        return CollisionMap.canMoveWithin(this, x, top, bottom, y, far);
    }

    /**
     * Whether a scene point (local units; z grows downward) is left visible by the occluders the
     * occluder pass found facing the camera this frame: a point behind one of them, inside the
     * area the occluder covers seen from the camera, is hidden.
     */
    boolean canPass(int x, int z, int y) {
        for (int i = 0; i < activeOccluderCount; i++) {
            Occluder occluder = activeOccluders[i];
            int dist;
            if (occluder.testDirection == 1 || occluder.testDirection == 2) {
                dist = occluder.testDirection == 1 ? occluder.minX - x : x - occluder.minX;
                if (dist <= 0) {
                    continue;
                }
                dist = occluder.testDirection == 1 ? cameraX - x : x - cameraX;
                if (inRange(y, cameraY, occluder.minYSlope, occluder.maxYSlope, dist) && inRange(z, cameraZ, occluder.minZSlope, occluder.maxZSlope, dist)) {
                    return false;
                }
            } else if (occluder.testDirection == 3 || occluder.testDirection == 4) {
                dist = occluder.testDirection == 3 ? occluder.minY - y : y - occluder.minY;
                if (dist <= 0) {
                    continue;
                }
                dist = occluder.testDirection == 3 ? cameraY - y : y - cameraY;
                if (inRange(x, cameraX, occluder.minXSlope, occluder.maxXSlope, dist) && inRange(z, cameraZ, occluder.minZSlope, occluder.maxZSlope, dist)) {
                    return false;
                }
            } else if (occluder.testDirection == 5) {
                if (z <= occluder.minZ) {
                    continue;
                }
                dist = z - cameraZ;
                if (inRange(x, cameraX, occluder.minXSlope, occluder.maxXSlope, dist) && inRange(y, cameraY, occluder.minYSlope, occluder.maxYSlope, dist)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether value lies between the two edges seen from the camera (8-bit fixed-point slopes) at dist. */
    private static boolean inRange(int value, int camera, int minSlope, int maxSlope, int dist) {
        int low = camera + (minSlope * dist >> 8);
        int high = camera + (maxSlope * dist >> 8);
        return value >= Math.min(low, high) && value <= Math.max(low, high);
    }

    /**
     * Whether the tile (level, x, y) is visible this frame: none of its four corners, at their
     * heights, lies hidden behind an occluder facing the camera.
     */
    boolean isBlocked(int level, int x, int y) {
        int baseX = x << 7;
        int baseY = y << 7;
        return canPass(baseX + 1, tileHeights[level][x][y], baseY + 1)
                && canPass(baseX + 128 - 1, tileHeights[level][x + 1][y], baseY + 1)
                && canPass(baseX + 128 - 1, tileHeights[level][x + 1][y + 1], baseY + 128 - 1)
                && canPass(baseX + 1, tileHeights[level][x][y + 1], baseY + 128 - 1);
    }

    /**
     * The tile at (windowX, windowY) of the frame's tile window around the camera counts as visible
     * when it lies within the tiles the frame draws (minX/minY inclusive, maxX/maxY exclusive); the
     * occluder pass uses this instead of visibleTiles when dynamicVisibility is set.
     */
    boolean blocked(int windowX, int windowY) {
        int x = cameraTileX - viewDistance + windowX;
        int y = cameraTileY - viewDistance + windowY;
        return x >= minX && x < maxX && y >= minY && y < maxY;
    }

    // Checks whether any corner of the wall given by the flags is visible from the camera.
    boolean isWallVisible(int plane, int tileX, int tileY, int wallFlags) {
        if (!isBlocked(plane, tileX, tileY)) {
            return false;
        }
        // Shifting by 7 multiplies by 128, so tile 5 starts at world coordinate 640.
        int worldX = tileX << 7;
        int worldY = tileY << 7;
        int groundZ = tileHeights[plane][tileX][tileY] - 1;
        // The three test heights are fixed offsets of 120, 230 and 238 from groundZ.
        int lowerZ = groundZ - 120;
        int upperZ = groundZ - 230;
        int topZ = groundZ - 238;
        // Only the single flags 1, 2, 4 and 8 get edge checks; 0 and combined values below 16 fall
        // through to the final check.
        if (wallFlags < 16) {
            if (wallFlags == 1) {
                // The two ground-level corners are tested only when the camera lies on this side
                // of the edge.
                if (worldX > cameraX) {
                    if (!canPass(worldX, groundZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX, groundZ, worldY + 128)) {
                        return false;
                    }
                }
                // The mid-height points are tested only above plane 0.
                if (plane > 0) {
                    if (!canPass(worldX, lowerZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX, lowerZ, worldY + 128)) {
                        return false;
                    }
                }
                if (!canPass(worldX, upperZ, worldY)) {
                    return false;
                }
                return canPass(worldX, upperZ, worldY + 128);
            }
            if (wallFlags == 2) {
                if (worldY < cameraY) {
                    if (!canPass(worldX, groundZ, worldY + 128)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, groundZ, worldY + 128)) {
                        return false;
                    }
                }
                if (plane > 0) {
                    if (!canPass(worldX, lowerZ, worldY + 128)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, lowerZ, worldY + 128)) {
                        return false;
                    }
                }
                if (!canPass(worldX, upperZ, worldY + 128)) {
                    return false;
                }
                return canPass(worldX + 128, upperZ, worldY + 128);
            }
            if (wallFlags == 4) {
                if (worldX < cameraX) {
                    if (!canPass(worldX + 128, groundZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, groundZ, worldY + 128)) {
                        return false;
                    }
                }
                if (plane > 0) {
                    if (!canPass(worldX + 128, lowerZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, lowerZ, worldY + 128)) {
                        return false;
                    }
                }
                if (!canPass(worldX + 128, upperZ, worldY)) {
                    return false;
                }
                return canPass(worldX + 128, upperZ, worldY + 128);
            }
            if (wallFlags == 8) {
                if (worldY > cameraY) {
                    if (!canPass(worldX, groundZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, groundZ, worldY)) {
                        return false;
                    }
                }
                if (plane > 0) {
                    if (!canPass(worldX, lowerZ, worldY)) {
                        return false;
                    }
                    if (!canPass(worldX + 128, lowerZ, worldY)) {
                        return false;
                    }
                }
                if (!canPass(worldX, upperZ, worldY)) {
                    return false;
                }
                return canPass(worldX + 128, upperZ, worldY);
            }
        }
        // Flags 16, 32, 64 and 128 need the centre at topZ plus one upper corner; any other value
        // needs only the centre point.
        return (canPass(worldX + 64, topZ, worldY + 64) && (wallFlags == 16 ? canPass(worldX, upperZ, worldY + 128) : wallFlags == 32 ? canPass(worldX + 128, upperZ, worldY + 128) : wallFlags == 64 ? canPass(worldX + 128, upperZ, worldY) : wallFlags != 128 || canPass(worldX, upperZ, worldY)));
    }


    /**
     * The tag of the wall on the tile, or 0 when it has none (the minimap draws its edge): the wall
     * SceneWallSpawner.getWallObject finds there.
     */
    long getTileKey(int plane, int x, int y) {
        WallObjectImpl wall = SceneWallSpawner.getWallObject(plane, x, y, this);
        return wall != null ? wall.hash : 0L;
    }

    /**
     * The tag of the game object (a loc: tag kind 2) whose south-west tile this is, or 0 when there
     * is none: the object ChunkKey.findEntry finds there.
     */
    long getSecondaryTileKey(int plane, int x, int y) {
        GameObjectImpl object = ChunkKey.findEntry(plane, x, y, this);
        return object != null ? object.hash : 0L;
    }

    /**
     * The placement of the tile's thing with this tag: its type in the low 5 bits and its rotation
     * in bits 6-7, or -1 when no wall, wall decoration, object or ground decoration there has it.
     */
    int getTileAttr(int plane, int x, int y, long tag) {
        MapTile tile = tiles[plane][x][y];
        if (tile == null) {
            return -1;
        }
        if (tile.wallObject != null && tile.wallObject.hash == tag) {
            return tile.wallObject.flag & 0xff;
        }
        if (tile.decorativeObject != null && tile.decorativeObject.hash == tag) {
            return tile.decorativeObject.flag & 0xff;
        }
        for (int i = 0; i < tile.objectCount; i++) {
            GameObjectImpl object = tile.gameObjects[i];
            if (object != null && object.hash == tag) {
                return object.flag & 0xff;
            }
        }
        if (tile.groundObject != null && tile.groundObject.hash == tag) {
            return tile.groundObject.flag & 0xff;
        }
        return -1;
    }

    /** getTileAttr of the scene's tile, in the form SceneRenderer.walkToObject calls it. */
    static int getObjectFlags(int plane, int x, int y, long tag, SceneTiles tiles) {
        return tiles.getTileAttr(plane, x, y, tag);
    }

    /** The lowest plane the built scene draws from (SceneBuilder: 0, or the render plane). */
    int minPlane;

    /**
     * The screen point the tile pass picks at (SceneRasterizer): the tile paint triangle that covers
     * it sets tileX and tileY to its tile and span to its depth there; the last one drawn wins.
     */
    int originX;
    int originY;
    int tileX = -1;
    int tileY = -1;
    float span;
    /** Set while the scene build runs its second pass (the extra layers). */
    boolean secondPass;

    /**
     * Empties the scene for a build (SceneBuilder.loadTiles): the tiles and per-tile data of every
     * level, the one-frame objects and the occluders; the world view's id is kept. A view keeps its
     * planes and size, so the given ones, the mode and the depth-buffer flag change nothing here.
     */
    void setup(int planes, int sizeX, int sizeY, int mode, boolean depthBuffer, int worldViewId) {
        reset();
        dynamicObjectCount = 0;
        occluderCount = 0;
        this.worldViewId = worldViewId;
    }

    void init(int plane) {
        minPlane = plane;
    }

    /**
     * Called only by InterfaceMenu.getColourOutput when its first argument is not -1, which no
     * caller passes (TextureGenerator and TextureOperation pass -1), with six constants none of
     * which is a plane, tile or layer of the scene. No file tells what it clears, so it does
     * nothing.
     */
    void clearLayer(int a, int b, int c, int d, int e, int f) {
    }

    void setSecondPass(boolean secondPass) {
        this.secondPass = secondPass;
    }

    /**
     * Puts the ground item pile of tile (x, y) on plane in the scene (GroundItemRenderer): the most
     * valuable item on top, the next two different items under it, at the height of the ground
     * under the tile's centre, tagged with hash (and rawKey) for picking and menus. The tile is
     * made when the scene has none there; an earlier pile on it is replaced.
     */
    void addGroundItem(int plane, int x, int y, int height, AbstractRenderer top, long hash, long rawKey,
            AbstractRenderer middle, AbstractRenderer bottom) {
        SceneItemLayer layer = new SceneItemLayer();
        layer.plane = plane;
        layer.x = x * 128 + 64;
        layer.y = y * 128 + 64;
        layer.height = height;
        layer.hash = hash;
        layer.rawKey = rawKey;
        layer.topRenderable = top;
        layer.middleRenderable = middle;
        layer.bottomRenderable = bottom;
        if (tiles[plane][x][y] == null) {
            RotatedTile.setTile(plane, x, y, new MapTile(plane, x, y), this);
        }
        tiles[plane][x][y].itemLayer = layer;
    }
}
