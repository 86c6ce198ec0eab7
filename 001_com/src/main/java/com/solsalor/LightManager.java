/*
 * Keeps a per-level grid of which scene lights reach each cell and loads up to four of them at a
 * time into OpenGL lights (ids 0x4004 to 0x4007) for the tile being drawn. A scene build calls
 * start, then addLight for each light, then finish, which writes each light's kernel footprint
 * into the grid. While drawing, updateGridCell, updateGridRange or spreadLight read the grid and
 * reuse, fill or disable the four slots. The slots' shared state is slotLightIds, slotUsed,
 * lightEnabled and the cache fields. The cache makes a repeated request for the same cell or range
 * return at once.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

final class LightManager {
    static int lightCount = 0;
    /**
     * Holds up to 255 lights, so each id plus one fits in one byte of a grid cell.
     */
    static ToneSynth[] lights;

    // Each cell packs up to four light ids (stored as id + 1), one per byte.
    private static int[][][] lightGrid;
    private static int gridWidth;
    private static int gridHeight;
    private static int gridLayers;
    /**
     * Light id held by each of the four OpenGL slots, or -1 when the slot is free.
     */
    private static int[] slotLightIds;
    private static float[] lightPosition = {0, 0, 0, 1};
    /**
     * Mirrors each slot's OpenGL enable state, so glEnable and glDisable are only called when it
     * changes.
     */
    private static boolean[] lightEnabled;
    /**
     * Scratch list of the lights that need a new slot; four entries suffice because at most four
     * are gathered per update.
     */
    private static int[] activeLightIds;
    private static boolean[] slotUsed;

    // Grid cache — remembers which range's lights are currently loaded into OpenGL.
    // A request for the same range is skipped, since its lights are already set.
    private static int cacheLayer;
    private static int cacheX0;
    private static int cacheY0;
    private static int cacheX1;
    private static int cacheY1;

    /**
     * Reallocates the grid, which drops every light already written into it.
     */
    static void setGridSize(int layers, int width, int height) {
        gridLayers = layers;
        gridWidth = width;
        gridHeight = height;
        lightGrid = new int[gridLayers][gridWidth][gridHeight];
    }

    static void updateGridCell(int tileX, int tileZ, int tileY, int level, int x, int y) {
        // The 104 bound is fixed here, not taken from gridWidth or gridHeight.
        if (x >= 104 || y >= 104 || x < 0 || y < 0) return;
        if (!RenderConfig.lightingEnabled) return;
        if (cacheLayer == level && cacheX0 == x && cacheY0 == y && cacheX1 == x && cacheY1 == y) return;

        // Lights already in a slot set slotUsed and are not re-sent; lights not yet in a slot go
        // to activeLightIds.
        for (int slot = 0; slot < 4; slot++) slotUsed[slot] = false;

        int foundLights = 0;
        int lightMask = lightGrid[level][x][y];
        nextLight:
        while (lightMask != 0) {
            // A zero byte ends the loop, which is why ids are stored plus one: id 0 is stored as
            // 1.
            int lightId = (lightMask & 255) - 1;
            lightMask >>>= 8;
            for (int slot = 0; slot < 4; slot++) {
                if (lightId == slotLightIds[slot]) {
                    slotUsed[slot] = true;
                    continue nextLight;
                }
            }
            activeLightIds[foundLights++] = lightId;
        }

        // Each new light takes the first unused slot; a cell holds at most four ids, so a free
        // slot always remains.
        for (int i = 0; i < foundLights; i++) {
            for (int slot = 0; slot < 4; slot++) {
                if (!slotUsed[slot]) {
                    slotLightIds[slot] = activeLightIds[i];
                    slotUsed[slot] = true;
                    applyLight(slot, lights[activeLightIds[i]], tileX, tileZ, tileY);
                    break;
                }
            }
        }

        // Slots whose light is not in this cell are freed and their OpenGL light disabled.
        for (int slot = 0; slot < 4; slot++) {
            if (!slotUsed[slot]) {
                slotLightIds[slot] = -1;
                disableLight(slot);
            }
        }

        cacheLayer = level;
        cacheX0 = x;
        cacheY0 = y;
        cacheX1 = x;
        cacheY1 = y;
    }

    /**
     * Gathers the distinct lights of every cell in the inclusive rectangle x0..x1, y0..y1 and
     * stops scanning once four lights are counted.
     */
    static void updateGridRange(int tileX, int tileZ, int tileY, int level, int x0, int y0, int x1, int y1) {
        if (!RenderConfig.lightingEnabled) return;
        if (cacheLayer == level && cacheX0 == x0 && cacheY0 == y0 && cacheX1 == x1 && cacheY1 == y1) return;

        for (int slot = 0; slot < 4; slot++) slotUsed[slot] = false;

        // Counts lights kept in their slot plus newly found ones; four fill every slot.
        int handled = 0;
        int foundLights = 0;
        outer:
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                int lightMask = lightGrid[level][x][y];
                while (lightMask != 0) {
                    int lightId = (lightMask & 255) - 1;
                    lightMask >>>= 8;

                    boolean dup = false;
                    // A light seen in an earlier cell of the range is skipped, so it is not
                    // counted twice.
                    for (int k = 0; k < foundLights; k++) {
                        if (lightId == activeLightIds[k]) {
                            dup = true;
                            break;
                        }
                    }
                    if (dup) continue;

                    boolean alreadyInSlot = false;
                    for (int slot = 0; slot < 4; slot++) {
                        if (lightId == slotLightIds[slot]) {
                            // A light seen again that already holds a marked slot counts only once
                            // toward handled.
                            if (!slotUsed[slot]) {
                                slotUsed[slot] = true;
                                if (++handled == 4) break outer;
                            }
                            alreadyInSlot = true;
                            break;
                        }
                    }
                    if (alreadyInSlot) continue;

                    activeLightIds[foundLights++] = lightId;

                    if (++handled == 4) break outer;
                }
            }
        }

        for (int i = 0; i < foundLights; i++) {
            for (int slot = 0; slot < 4; slot++) {
                if (!slotUsed[slot]) {
                    slotLightIds[slot] = activeLightIds[i];
                    slotUsed[slot] = true;
                    applyLight(slot, lights[activeLightIds[i]], tileX, tileZ, tileY);
                    break;
                }
            }
        }

        for (int slot = 0; slot < 4; slot++) {
            if (!slotUsed[slot]) {
                slotLightIds[slot] = -1;
                disableLight(slot);
            }
        }

        cacheLayer = level;
        cacheX0 = x0;
        cacheY0 = y0;
        cacheX1 = x1;
        cacheY1 = y1;
    }

    /**
     * Also invalidates the cache, so the next update is never skipped.
     */
    static void clearSlots() {
        for (int slot = 0; slot < 4; slot++) {
            slotLightIds[slot] = -1;
            disableLight(slot);
        }
        cacheLayer = -1;
        cacheX0 = cacheY0 = cacheX1 = cacheY1 = -1;
    }

    /**
     * The flag selects one neighbour of cell (x, y): 1 is x-1, 4 is x+1, 8 is y-1, 2 is y+1, and
     * 16, 32, 128 and 64 are the diagonals. A neighbour outside the grid, or any other value, does
     * nothing.
     */
    static void spreadLight(int bfsDepth, int tileX, int tileZ, int tileEntranceDir, int level, int x, int y) {
        if (!RenderConfig.lightingEnabled) return;

        if (bfsDepth == 1 && x > 0) {
            // The tileEntranceDir argument is passed on as the tileY offset of the light position.
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x - 1, y);
        } else if (bfsDepth == 4 && x < gridWidth - 1) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x + 1, y);
        } else if (bfsDepth == 8 && y > 0) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x, y - 1);
        } else if (bfsDepth == 2 && y < gridHeight - 1) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x, y + 1);
        } else if (bfsDepth == 16 && x > 0 && y < gridHeight - 1) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x - 1, y + 1);
        } else if (bfsDepth == 32 && x < gridWidth - 1 && y < gridHeight - 1) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x + 1, y + 1);
        } else if (bfsDepth == 128 && x > 0 && y > 0) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x - 1, y - 1);
        } else if (bfsDepth == 64 && x < gridWidth - 1 && y > 0) {
            updateGridCell(tileX, tileZ, tileEntranceDir, level, x + 1, y - 1);
        }
    }

    static void addLight(ToneSynth light) {
        // A light beyond 255 is only reported and left out of the grid.
        if (lightCount >= 255) {
            System.out.println("Exceeds maximum number of lights!");
        } else {
            lights[lightCount++] = light;
        }
    }

    static void rebuildLightGrid() {
        for (int i = 0; i < lightCount; i++) {
            ToneSynth light = lights[i];
            // highBit extends the light down to level 0 and reversed extends it up to level 3.
            // Otherwise it covers only its own level.
            int minLevel = light.level;
            if (light.highBit) minLevel = 0;
            int maxLevel = light.level;
            if (light.reversed) maxLevel = 3;

            for (int level = minLevel; level <= maxLevel; level++) {
                int minY = 0;
                // Positions are divided by 128 to get cells. If y >> 7 is 1 and the radius is 3,
                // startY is -2, so minY skips two kernel rows and startY becomes 0.
                int startY = (light.y >> 7) - light.radius;
                if (startY < 0) {
                    minY -= startY;
                    startY = 0;
                }
                int endY = (light.y >> 7) + light.radius;
                if (endY > gridHeight - 1) endY = gridHeight - 1;
                int row = startY;

                while (row <= endY) {
                    // Each kernel entry describes one row: the high byte is the start offset from
                    // the left edge of the square and the low byte is the run length. With x >> 7
                    // = 10, radius 3 and span 0x0203, the row covers columns 9 to 11.
                    short span = light.kernel[minY++];
                    int startX = (light.x >> 7) - light.radius + (span >> 8);
                    int endX = startX + (span & 255) - 1;
                    if (startX < 0) startX = 0;
                    if (endX > gridWidth - 1) endX = gridWidth - 1;
                    int col = startX;

                    while (col <= endX) {
                        int mask = lightGrid[level][col][row];
                        // The id goes into the lowest free byte; when all four bytes are taken,
                        // the light is not recorded for that cell.
                        if ((mask & 255) == 0) {
                            lightGrid[level][col][row] = mask | i + 1;
                        } else if ((mask & '\uff00') == 0) {
                            lightGrid[level][col][row] = mask | i + 1 << 8;
                        } else if ((mask & 16711680) == 0) {
                            lightGrid[level][col][row] = mask | i + 1 << 16;
                        } else if ((mask & ~0xffffff) == 0) {
                            lightGrid[level][col][row] = mask | i + 1 << 24;
                        }
                        col++;
                    }
                    row++;
                }
            }
        }
    }

    private static void disableLight(int slot) {
        if (lightEnabled[slot]) {
            lightEnabled[slot] = false;
            // 16384 + 4 + slot gives the same id as 0x4004 + slot in resetState and 16388 + slot
            // in applyLight.
            GlRenderer.gl.glDisable(slot + 16384 + 4);
        }
    }

    /**
     * Keeps each slot whose light appears in either corner cell (x0, y0) or (x1, y1). It frees and
     * disables every other slot, including slots that are already empty.
     */
    static void clearGridCell(int layer, int x0, int y0, int x1, int y1) {
        if (!RenderConfig.lightingEnabled) return;
        for (int slot = 0; slot < 4; slot++) {
            if (slotLightIds[slot] != -1) {
                boolean stillUsed = false;
                int lightMask = lightGrid[layer][x0][y0];
                while (lightMask != 0) {
                    int lightId = (lightMask & 255) - 1;
                    lightMask >>>= 8;
                    if (lightId == slotLightIds[slot]) {
                        stillUsed = true;
                        break;
                    }
                }
                if (stillUsed) continue;

                lightMask = lightGrid[layer][x1][y1];
                while (lightMask != 0) {
                    int lightId = (lightMask & 255) - 1;
                    lightMask >>>= 8;
                    if (lightId == slotLightIds[slot]) {
                        stillUsed = true;
                        break;
                    }
                }
                if (stillUsed) continue;
            }

            slotLightIds[slot] = -1;
            disableLight(slot);
        }
    }

    static void releaseBuffers() {
        lights = null;
        slotLightIds = null;
        lightEnabled = null;
        activeLightIds = null;
        slotUsed = null;
        lightGrid = null;
    }

    /**
     * Unlike releaseBuffers, this also drops lightPosition.
     */
    public static void dispose() {
        lights = null;
        lightGrid = null;
        slotLightIds = null;
        lightEnabled = null;
        lightPosition = null;
        activeLightIds = null;
        slotUsed = null;
    }

    /**
     * Zeroes the ambient term and the constant and linear attenuation of the four lights. It then
     * frees every slot and invalidates the cache.
     */
    static void resetState() {
        GL2 gl = GlRenderer.gl;

        for (int i = 0; i < 4; i++) {
            int lightId = 0x4004 + i;
            gl.glLightfv(lightId, GL2.GL_AMBIENT, new float[]{0.0F, 0.0F, 0.0F, 1.0F}, 0);
            gl.glLightf(lightId, GL2.GL_LINEAR_ATTENUATION, 0.0F);
            gl.glLightf(lightId, GL2.GL_CONSTANT_ATTENUATION, 0.0F);
        }

        for (int i = 0; i < 4; i++) {
            slotLightIds[i] = -1;
            disableLight(i);
        }
        cacheLayer = -1;
        cacheX0 = cacheY0 = cacheX1 = cacheY1 = -1;
    }

    /**
     * The grid is sized from the current dimensions, so start may reallocate it right after.
     */
    static void initialize() {
        lights = new ToneSynth[255];
        slotLightIds = new int[4];
        lightEnabled = new boolean[4];
        activeLightIds = new int[4];
        slotUsed = new boolean[4];
        lightGrid = new int[gridLayers][gridWidth][gridHeight];
    }

    private static void applyLight(int slot, ToneSynth light, int tileX, int tileZ, int tileY) {
        int lightId = slot + 16388;
        GL2 gl = GlRenderer.gl;

        if (!lightEnabled[slot]) {
            gl.glEnable(lightId);
            lightEnabled[slot] = true;
        }

        // Only three position values are overwritten below, so the fourth element keeps its
        // initial 1. The position is sent relative to the given tile offsets.
        gl.glLightf(lightId, 4617, light.scale);
        gl.glLightfv(lightId, 4609, light.colorBuffer, 0);
        lightPosition[0] = light.x - tileX;
        lightPosition[1] = light.z - tileZ;
        lightPosition[2] = light.y - tileY;
        gl.glLightfv(lightId, 4611, lightPosition, 0);
    }

    /**
     * Begins the lights of a scene being built (SceneBuilder, HD map data): the grid takes the
     * scene's size on four levels and is emptied, and the map decoders then add the scene's lights
     * (addLight) until finish.
     */
    static void start() {
        int size = Client.getSceneSize();
        if (lights == null) {
            initialize();
        }
        if (gridLayers != 4 || gridWidth != size || gridHeight != size) {
            setGridSize(4, size, size);
        }
        // Also resets lightCount, so addLight starts again from id 0.
        clearGrid();
    }

    /** Ends the scene build: the lights added since start are spread into the grid. */
    static void finish() {
        rebuildLightGrid();
    }

    /**
     * The lights array itself is not cleared; entries past lightCount are just ignored.
     */
    static void clearGrid() {
        lightCount = 0;
        for (int level = 0; level < gridLayers; level++) {
            for (int x = 0; x < gridWidth; x++) {
                for (int y = 0; y < gridHeight; y++) {
                    lightGrid[level][x][y] = 0;
                }
            }
        }
    }

    static void refreshLights(int layer, boolean lightOn) {
        for (int i = 0; i < lightCount; i++) {
            lights[i].update(lightOn, layer, -3696);
        }
        // Invalidating the cache means the next grid update re-runs the slot matching instead of
        // returning early.
        cacheLayer = -1;
        cacheX0 = cacheY0 = cacheX1 = cacheY1 = -1;
    }
}
