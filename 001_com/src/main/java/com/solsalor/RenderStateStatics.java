package com.solsalor;


/**
 * Static members that stood in {@link RenderState}: a tile object lookup (getTileObject) and the viewport reset
 * that calls it (update). Nothing calls them, and what they use (TileObject, ObjectRef, Viewport.setOrigin) is
 * declared in no file, so this file stays out of the build. ObjectRef is what SceneTiles.tiles holds (MapTile),
 * but which of a tile's things its tileObject is, no file shows (BufferStatics.objectAt reads another, .object,
 * of the same type), and TileObject named the tile itself in getTileTag
 * (SceneRenderer's, with MapTile): no single role.
 * The kept-out copy of update (002 SceneCache.initView, gj.L) calls Viewport.setClip(0, 0), in no file either.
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
