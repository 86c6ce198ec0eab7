package com.solsalor;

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
    final MapTile[][][] tiles;
    final int[][][] tileHeights;
    /**
     * The heights objects stand on when the scene keeps a second height set; the same array as
     * tileHeights otherwise (objects then draw their ground shadows).
     */
    int[][][] altHeights;
    final byte[][][] settings;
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
    int tileSize;
    /** Tiles drawn on each side of the camera tile, and which of that window are visible. */
    int viewDistance = 25;
    boolean[][] visibleTiles = new boolean[viewDistance * 2 + 1][viewDistance * 2 + 1];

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
        this.tileValues = new int[planes][sizeX][sizeY];
        this.collisionFlags = new int[planes][sizeX][sizeY];
        this.dirGrid = new int[sizeX][sizeY];
        this.cost = new int[sizeX][sizeY];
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
     * Removes every tile and clears the heights, settings and tile values of all levels.
     */
    void reset() {
        for (int plane = 0; plane < planes; plane++) {
            for (int x = 0; x < sizeX; x++) {
                for (int y = 0; y < sizeY; y++) {
                    tiles[plane][x][y] = null;
                    settings[plane][x][y] = 0;
                    tileValues[plane][x][y] = 0;
                }
            }
            for (int[] column : tileHeights[plane]) {
                java.util.Arrays.fill(column, 0);
            }
        }
    }
}
