package com.solsalor;

final class GroundItemRenderer {
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
    static boolean enabled = true;
    static String wildcard = "*";
    static String shakePrefix = "shake:";
    static String shakeKey = "shake:";

    static void renderGroundItems(int x, int y, WorldView view) {
        if (view.plane > view.scene.tiles.length - 1)
            return;
        MapTile tile = view.scene.tiles[view.plane][y][x];
        try {
            if (tile != null) {
                // The start value lies below any cost, so the first item on the tile is always
                // picked when nothing higher follows.
                long bestValue = -99999999L;
                NodeQueue pile = view.groundItems[view.plane][y][x];
                ItemNode node = null;
                for (ItemNode cur = pile == null ? null : (ItemNode) pile.first(); null != cur; cur = (ItemNode) pile.next()) {
                    ItemDefinition def = ItemDefinition.fromItemId(cur.item.id);
                    long value = def.cost;
                    if (def.stackable == 1) {
                        // Stack value is cost times amount plus one, e.g. cost 5 and amount 3 give
                        // 20; a product of zero or below, including after overflow, is clamped to
                        // 1.
                        value *= (1 + cur.item.amount);
                        if (value <= 0)
                            value = 1;
                    }
                    // The comparison is strict, so on equal values the first item in tile order
                    // stays the chosen one.
                    if (bestValue < value) {
                        bestValue = value;
                        node = cur;
                    }
                }

                if (null != node) {
                    pile.addFirst(node);
                    GroundItem mid = null;
                    GroundItem bottom = null;
                    for (ItemNode cur = (ItemNode) pile.first(); null != cur; cur = (ItemNode) pile.next()) {
                        GroundItem item = cur.item;
                        // Complementing both sides keeps this equal to a plain id inequality;
                        // items sharing the top item's id are never picked for mid or bottom.
                        if (~item.id != ~node.item.id) {
                            if (null == mid)
                                mid = item;
                            // On the iteration that sets mid, its id matches, so bottom always
                            // differs from both mid and the top item.
                            if (~item.id != ~mid.id && null == bottom)
                                bottom = item;
                        }
                    }
                    long xPos = ObjectHash.pack(view.plane, y, x, 3, false, 0, view.id);
                    long yPos = ObjectHash.pack(view.plane, y, x, 3, false, 0, view.id);
                    view.scene.addGroundItem(view.plane, y, x,
                            TerrainLighting.sampleHeight(view.plane, 1, 64 + 128 * y, 64 + x * 128, view),
                            node.item, xPos, yPos, mid, bottom);
                } else
                    ObjectDefinition.removeItemLayer(view.plane, y, x, view.scene);
            } else
                ObjectDefinition.removeItemLayer(view.plane, y, x, view.scene);
        } catch (Exception ignored) {
        }
    }

    public static void clearCaches(byte dummy9) {
        try {
            shakePrefix = null;
            shakeKey = null;
            wildcard = null;
            // The cache is dropped only for arguments below -46.
            if (dummy9 < -46)
                cache = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rm.C(" + dummy9 + ")");
        }
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

}
