/*
 * Chooses which item in a tile's ground pile is drawn on top and registers it with the scene, and
 * builds terrain-fitted copies of cached lit models. renderGroundItems ranks the pile by value,
 * moves the winner to the front and then finds up to two items with other ids to draw beneath it.
 * An empty or missing tile clears the tile's item layer instead. getModelInfo lights a model once
 * per id, caches it, and returns a copy whose vertices follow the ground when the corners of the
 * reference model's footprint are not level.
 */
package com.solsalor;

final class GroundItemRenderer {
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
    static boolean enabled = true;
    static String wildcard = "*";
    static String shakePrefix = "shake:";
    static String shakeKey = "shake:";

    static void renderGroundItems(int x, int y, WorldView view) {
        // The plane must be a valid first index of the tile array; otherwise the call returns and
        // does nothing.
        if (view.plane > view.scene.tiles.length - 1)
            return;
        MapTile tile = view.scene.tiles[view.plane][y][x];
        try {
            if (tile != null) {
                long bestValue = -99999999L;
                NodeQueue pile = view.groundItems[view.plane][y][x];
                ItemNode node = null;
                for (ItemNode cur = pile == null ? null : (ItemNode) pile.first(); null != cur; cur = (ItemNode) pile.next()) {
                    ItemDefinition def = ItemDefinition.fromItemId(cur.item.id);
                    long value = def.cost;
                    // Stack value is cost times (amount + 1). For example, cost 5 with amount 10
                    // gives 55. A result at or below zero, from overflow or a non-positive cost,
                    // is raised to 1.
                    if (def.stackable == 1) {
                        value *= (1 + cur.item.amount);
                        if (value <= 0)
                            value = 1;
                    }
                    // The comparison is strict, so when two items tie, the one met first in the
                    // pile stays chosen.
                    if (bestValue < value) {
                        bestValue = value;
                        node = cur;
                    }
                }

                if (null != node) {
                    // Moving the winner to the front keeps it first in the pile for the second
                    // pass and for any later reads of the pile.
                    pile.addFirst(node);
                    GroundItem mid = null;
                    GroundItem bottom = null;
                    for (ItemNode cur = (ItemNode) pile.first(); null != cur; cur = (ItemNode) pile.next()) {
                        GroundItem item = cur.item;
                        // The top item's id is skipped. The first other id becomes mid, and bottom
                        // is the first id that differs from both, so all three ids are distinct.
                        if (~item.id != ~node.item.id) {
                            if (null == mid)
                                mid = item;
                            if (~item.id != ~mid.id && null == bottom)
                                bottom = item;
                        }
                    }
                    long xPos = ObjectHash.pack(view.plane, y, x, 3, false, 0, view.id);
                    long yPos = ObjectHash.pack(view.plane, y, x, 3, false, 0, view.id);
                    // The height is sampled 64 units into each axis of the tile, which is the tile
                    // centre on a 128-unit grid.
                    view.scene.addGroundItem(view.plane, y, x,
                            TerrainLighting.sampleHeight(view.plane, 1, 64 + 128 * y, 64 + x * 128, view),
                            node.item, xPos, yPos, mid, bottom);
                } else
                    ObjectDefinition.removeItemLayer(view.plane, y, x, view.scene);
            } else
                ObjectDefinition.removeItemLayer(view.plane, y, x, view.scene);
        } catch (RuntimeException e) {
            // Rethrows with the method tag and arguments attached, showing only whether the view
            // is null.
            throw ErrorReporter.wrap(e, "rm.B(" + x + "," + y + "," + (view != null ? "{...}" : "null") + ")");
        }
    }

    public static void clearCaches(byte dummy9) {
        try {
            shakePrefix = null;
            shakeKey = null;
            wildcard = null;
            // The cache is dropped only when the argument is below -46. The strings are cleared on
            // every call.
            if (dummy9 < -46)
                cache = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rm.C(" + dummy9 + ")");
        }
    }

    static void pause(long ms) {
        try {
            // An interrupt ends the sleep early and is ignored, so the caller cannot tell a short
            // pause from a full one.
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    static RenderModel getModelInfo(boolean first, int extra, int tileZ, int id, int tileX,
            RenderModel model, int tileY, WorldView view) {
        try {
            RenderModel cachedModel = (RenderModel) ModelCaches.litModels.get(id);
            if (cachedModel == null) {
                UnlitModel p = UnlitModel.load(Client.getModelArchive(id), id, 0);
                // Returns null when the archive yields no model, and nothing is cached for that
                // id.
                if (p == null)
                    return null;
                cachedModel = p.toModel(64, 768, -50, -10, -50);
                ModelCaches.litModels.put(cachedModel, id);
            }

            // These are the reference model's footprint extremes on X and Z, whatever the local
            // names say. The two sampled corners are (minX, minZ) and (maxX, maxZ).
            int width = model.getMinX();
            int height = model.getMaxX();
            int offsetX = model.getMinZ();
            int offsetY = model.getMaxZ();
            // The cached lit model stays shared, and only the copy is rotated and bent.
            RenderModel result = cachedModel.copy(first, true, true);
            if (extra != 0)
                result.rotateY(extra);

            // Re-seat the copied model's vertices on the terrain when the ground under it is not flat
            if (GlRenderer.enabled) {
                // Vertices move only if either corner's ground height differs from tileY. Each
                // vertex then gains the ground height under it minus tileY.
                if (tileY != TerrainLighting.sampleHeight(view.plane, 1, tileX + width, tileZ + offsetX, view)
                        || tileY != TerrainLighting.sampleHeight(view.plane, 1, tileX + height, offsetY + tileZ, view)) {
                    for (int i = 0; ~i > ~result.verticesCount; i++)
                        result.verticesY[i] += TerrainLighting.sampleHeight(view.plane, 1, result.verticesX[i] + tileX,
                                result.verticesZ[i] + tileZ, view) - tileY;

                    // The GL renderer draws the same model: its bounds are taken again from the moved vertices.
                    result.boundsValid = false;
                }
            } else {
                if (tileY != TerrainLighting.sampleHeight(view.plane, 1, tileX + width, tileZ + offsetX, view)
                        || tileY != TerrainLighting.sampleHeight(view.plane, 1, tileX + height, offsetY + tileZ, view)) {
                    for (int i = 0; result.verticesCount > i; i++)
                        result.verticesY[i] += TerrainLighting.sampleHeight(view.plane, 1, tileX + result.verticesX[i],
                                result.verticesZ[i] + tileZ, view) - tileY;

                    result.boundsValid = false;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rm.D(" + first + "," + extra + "," + tileZ + "," + id + "," + tileX + ","
                    + (model != null ? "{...}" : "null") + "," + tileY + ")");
        }
    }
}
