package com.solsalor;

import java.util.ArrayList;
import java.util.List;

/**
 * The 13 x 13 chunks of 8 x 8 tiles of the scene's level 0 that the extended (HD) scene build keeps
 * (SceneBuilder.loadTiles): when a build starts every chunk is marked dirty and the list of loaded
 * chunks is emptied; once the scene is compiled each chunk takes its 64 tiles again (load), is
 * clean, and joins the list.
 */
final class ChunkGrid {

    /** The chunks loaded since the last build started, in load order. */
    static final List<Chunk> grid = new ArrayList<>();

    static final Chunk[][] chunks = new Chunk[13][13];

    static {
        for (int x = 0; x < 13; x++) {
            for (int y = 0; y < 13; y++) {
                chunks[x][y] = new Chunk();
            }
        }
    }

    private ChunkGrid() {
    }

    static final class Chunk {

        /** Set while the chunk's tiles are those of an earlier build. */
        boolean dirty = true;
        /** The chunk's south-west tile in the level. */
        int baseX;
        int baseY;
        /** The chunk's tiles, [x][y] from its south-west tile; null where the level has none. */
        final MapTile[][] tiles = new MapTile[8][8];

        /** Takes the 8 x 8 tiles from (x, y) of the level (tiles outside it stay null). */
        void load(MapTile[][] level, int x, int y) {
            baseX = x;
            baseY = y;
            for (int dx = 0; dx < 8; dx++) {
                for (int dy = 0; dy < 8; dy++) {
                    int tileX = x + dx;
                    int tileY = y + dy;
                    boolean inside = tileX < level.length && tileY < level[tileX].length;
                    tiles[dx][dy] = inside ? level[tileX][tileY] : null;
                }
            }
            dirty = false;
            grid.add(this);
        }
    }
}
