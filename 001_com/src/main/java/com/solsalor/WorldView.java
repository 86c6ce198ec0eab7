package com.solsalor;

/**
 * One scene of the game world with its own base, plane, tiles, collision and entities: the
 * top-level world (id -1) or the scene of a moving world entity. Scene coordinates are tiles
 * counted from the base, so world tile baseX + x lies at scene x.
 */
public class WorldView extends HashNode implements net.runelite.api.WorldView {

    static final int MAX_PLAYERS = 2048;
    static final int MAX_NPCS = 65536;
    static final int MAX_WORLD_ENTITIES = 2048;

    final int id;
    final WorldViewConfig config;
    int baseX;
    int baseY;
    int plane;
    final int sizeX;
    final int sizeY;
    SceneTiles scene;
    final CollisionMap[] collisionMaps = new CollisionMap[4];
    NodeHashTable players = new NodeHashTable(MAX_PLAYERS);
    final NodeHashTable npcs = new NodeHashTable(64);
    final NodeHashTable worldEntities = new NodeHashTable(16);
    /** Ids of the world entities in worldEntities, in the order the server lists them. */
    final IntList entityIds = new IntList(MAX_WORLD_ENTITIES);
    int playerCount;
    final int[] playerIndices = new int[MAX_PLAYERS];
    int npcCount;
    final int[] npcIndices = new int[MAX_NPCS];
    final HashNodeDeque projectiles = new HashNodeDeque();
    /** Pending object changes on the scene's tiles. */
    final HashNodeDeque spawns = new HashNodeDeque();
    /** The graphics objects (spot animations placed on the scene). */
    final HashNodeDeque graphicsObjects = new HashNodeDeque();
    // The sound areas of the objects in the view (AmbientSoundArea).
    final NodeQueue objectSounds = new NodeQueue();
    /** The ground items lying on each tile, per level, in the order they were added. */
    final NodeQueue[][][] groundItems;
    /** The map-override bytes of each tile (the 129 blocks of the region data), per level. */
    final byte[][][] mapOverrides;
    Object cachedData;
    /** The draw settings a world entity sets for the view it carries. */
    final WorldViewSettings viewSettings = new WorldViewSettings();

    WorldView(int id, int sizeX, int sizeY, int scale, WorldViewConfig config) {
        this.id = id;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.config = config;
        this.scene = new SceneTiles(4, sizeX, sizeY, scale);
        this.scene.worldViewId = id;
        this.groundItems = new NodeQueue[4][sizeX][sizeY];
        this.mapOverrides = new byte[4][sizeX][sizeY];
        for (int level = 0; level < collisionMaps.length; level++) {
            collisionMaps[level] = new CollisionMap(sizeX, sizeY);
        }
    }

    int getSizeX() {
        return sizeX;
    }

    int getSizeY() {
        return sizeY;
    }

    int getPlane() {
        return plane;
    }

    @Override
    public int getBaseX() {
        return baseX;
    }

    @Override
    public int getBaseY() {
        return baseY;
    }

    Player getPlayer(int index) {
        return (Player) players.get(index);
    }

    /**
     * Empties every plane of the scene and the collision maps, keeping the view itself.
     */
    void clearPlanes() {
        scene.reset();
        for (CollisionMap map : collisionMaps) {
            map.reset();
        }
    }
}
