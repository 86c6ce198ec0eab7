/*
 * Drains a queue of pending tile entries and attaches a model to each one's player or scene tile.
 * The model is looked up at the entry's tile according to a per-entry type, and the tile also gets
 * its centre position, averaged ground height, height span and sorted tile bounds. The class also
 * holds a static tile-cell grid and a status string, which the static initializer creates and
 * reset clears. A second routine flushes two caches.
 */
package com.solsalor;

final class SceneTileRenderer {
    static TileCell[][] tileCells;
    static String status;

    public static void reset()
    {
        tileCells = null;
        status = null;
    }

    static void renderTiles(byte arg0) {
        try {
            // Arguments above -45 discard the tile-cell grid before processing starts.
            if (arg0 > -45) {
                tileCells = null;
            }

            while (true) {
                // The loop runs until next returns null, so each call consumes every queued entry.
                TileEntry entry = (TileEntry)TileQueue.entries.next();
                if (entry == null) {
                    break;
                }

                MapTile tile;

                // Negative indices refer to players, so -1 maps to player slot 0, and the local
                // player's slot resolves to the local player object instead of the array entry.
                // Zero and positive indices are one-based into the scene tile table.
                if (0 > entry.objectIndex) {
                    int index = -entry.objectIndex - 1;
                    if (~index != ~PlayerState.localPlayerIndex) {
                        tile = Client.players[index];
                    } else {
                        tile = Client.localPlayer;
                    }
                } else {
                    int index = entry.objectIndex - 1;
                    tile = TileTable.sceneTiles[index];
                }

                if (tile != null) {
                    ObjectDefinition def = ObjectDefinition.getDefinition(entry.modelId);
                    if (~SceneState.plane > -4) {
                    }

                    int tileSizeX;
                    int tileSizeY;

                    // Orientations 1 and 3 swap the footprint's dimensions, so a 2 by 3 object is
                    // treated as 3 by 2.
                    if (~entry.orientation != -2 && ~entry.orientation != -4) {
                        tileSizeX = def.sizeX;
                        tileSizeY = def.sizeY;
                    } else {
                        tileSizeX = def.sizeY;
                        tileSizeY = def.sizeX;
                    }

                    // Corner offsets come from the footprint size. For a size of 3, (3+1)>>1 gives
                    // 2 and 3>>1 gives 1, so the corners lie at tileX+2 and tileX+1; a size of 1
                    // gives tileX+1 and tileX+0.
                    int minY = entry.tileX + (tileSizeX + 1 >> 1);
                    int maxY = entry.tileX + (tileSizeX >> 1);
                    int minX = entry.tileY + (tileSizeY >> 1);
                    int maxX = entry.tileY + (tileSizeY + 1 >> 1);

                    // The four corner heights are summed and the whole sum is divided by 4,
                    // because addition binds tighter than >>.
                    int[][] heights = SceneData.heights[SceneState.plane];

                    // average height of the four corners covered by the object
                    int averageHeight = heights[minY][maxX] + heights[maxY][maxX] + (heights[maxY][minX] + heights[minY][minX]) >> 2;

                    AbstractRenderer model = null;
                    // The type selects where to look for a model: 0 for a wall, 1 for ground, 2
                    // for a tile object and 3 for a decoration. Any other value leaves the model
                    // null, so the entry changes nothing.
                    int type = TileTypes.types[entry.overlayIndex];

                    if (-1 == ~type) {
                        SceneWallObject wall = WallLookup.findWallObject(SceneState.plane, entry.tileX, entry.tileY);
                        if (wall != null) {
                            model = wall.renderableA;
                        }
                    } else if (~type != -2) {
                        if (2 == type) {
                            TileObject obj = TileTypes.findObject(SceneState.plane, entry.tileX, entry.tileY);
                            if (null != obj) {
                                model = obj.model;
                            }
                        } else if (type == 3) {
                            DecorObject decor = DecorLookup.findDecor(SceneState.plane, entry.tileX, entry.tileY);
                            if (null != decor) {
                                model = decor.model;
                            }
                        }
                    } else {
                        GroundObject ground = SceneData.findGround(SceneState.plane, entry.tileX, entry.tileY);
                        if (null != ground) {
                            model = ground.model;
                        }
                    }

                    if (null != model) {
                        SceneDrawer.addTile(SceneState.plane, entry.tileY, 0, entry.tileX, entry.offsetZ + 1, -1, type, 0, entry.height + 1);
                        // The start and end heights are both offsets from SceneData.baseX.
                        tile.objectStart = entry.offsetZ + SceneData.baseX;
                        // Positions use 128 units per tile plus half the footprint, so tileY 10
                        // with size 2 gives 1280 + 128 = 1408.
                        tile.objectY = 64 * tileSizeY + entry.tileY * 128;
                        tile.objectX = 128 * entry.tileX + tileSizeX * 64;
                        tile.objectModel = model;

                        int rotOffset = entry.minOffset;
                        tile.objectHeight = averageHeight;

                        tile.objectEnd = SceneData.baseX + entry.height;
                        int offsetMin = entry.maxOffset;
                        int offsetMax = entry.minDepth;
                        int offsetZ = entry.maxDepth;
                        // The two offsets are ordered so that the smaller one sets minX and the
                        // larger one sets maxX.
                        if (rotOffset > offsetMin) {
                            int temp = rotOffset;
                            rotOffset = offsetMin;
                            offsetMin = temp;
                        }

                        tile.maxX = entry.tileX + offsetMin;
                        // The depth pair is ordered the same way, with the smaller value feeding
                        // minY and the larger feeding maxY.
                        if (~offsetMax < ~offsetZ) {
                            int temp = offsetMax;
                            offsetMax = offsetZ;
                            offsetZ = temp;
                        }

                        tile.minY = entry.tileY + offsetMax;
                        tile.maxY = entry.tileY + offsetZ;
                        tile.minX = rotOffset + entry.tileX;
                    }
                }
            }

        } catch (RuntimeException e) {
            // Failures are rethrown wrapped with a label that includes the argument.
            throw SceneData.wrap(e, "ph.A(" + arg0 + ")");
        }
    }

    static void processTiles(byte arg0) {
        try {
            CacheStore.mainCache.flush();
            // Any argument except -6 also clears the static grid and status between the two
            // flushes.
            if (arg0 != -6) {
                reset();
            }

            RenderCache.shared.flush();
        } catch (RuntimeException e) {
            throw SceneData.wrap(e, "ph.C(" + arg0 + ")");
        }
    }

    static {
        // This is a 13 by 13 grid. Reset sets it and status to null, and nothing in this class
        // recreates them afterwards.
        tileCells = new TileCell[13][13];
        status = "Ok";
    }
}
