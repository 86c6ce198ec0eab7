package com.solsalor;


/**
 * Static members that stood in {@link RenderState}: a tile object lookup (getTileObject) and the viewport reset
 * that calls it (update). Nothing calls them, and what they use (TileObject, ObjectRef, Viewport) is declared
 * in no file, so this file stays out of the build.
 */
final class RenderStateStatics {

    static final TileObject getTileObject(int flags, int x, int z, SceneTiles tiles) {
        ObjectRef ref = tiles.tiles[flags][x][z];
        return ref == null ? null : ref.tileObject;
    }

    static final void update(int a) {
        try {
            Viewport.setOrigin(0, 0);
            if (a != 97)
                getTileObject(-108, 80, 18,  Client.topLevelWorldView.sceneTiles);
        } catch (RuntimeException exception) {
            throw wrapException(exception, "gj.L(" + a + ")");
        }
    }
}
