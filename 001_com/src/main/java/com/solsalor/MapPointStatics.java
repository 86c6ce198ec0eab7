package com.solsalor;

import java.util.HashMap;

/**
 * A static member that stood in {@link MapPoint} (the friends holder; tags hd.*): the placement of a
 * tile's objects. Nothing calls it, and what it uses (Scene2, WallDecoration, FloorDecoration,
 * FloorDecorationTable, Hashing, ErrorHelper, WorldView.buk) is declared in no file, so this file stays
 * out of the build. Also here: flushAt, which only addTileObjects called (it
 * flushes CacheManager.instance, declared in no file). Two of those names are built under others:
 * Scene2.getWallObject(plane, x, y, scene) is SceneWallSpawner.getWallObject (same name and form), and
 * WorldView.buk is the view's SceneTiles, WorldView.scene (ChunkKey.findEntry, called here as it is,
 * takes it). ErrorHelper has no single role (ClientUtilStatics reads an input queue from it), and no
 * built getter hands out a tile's wall or floor decoration, so the member stays here.
 */
final class MapPointStatics {

    /**
     * Replaces the renderables of the object on the given tile and layer with animated models.
     * Layer 0 is the wall, 1 the wall decoration, 2 the game object and 3 the floor decoration.
     */
    static boolean addTileObjects(final int plane, final int guard, final int orientation, int type, final int y, final int layer,
                                  final int x, final int animationId, final WorldView worldView) {
        try {
            boolean modelAdded = false;
            // The bounds check keeps x and y inside the scene. The guard flush
            // further down still runs when the tile is out of range.
            if (x >= 0 && y >= 0 && x < worldView.getSizeX() && y < worldView.getSizeY()) {
                // ~layer == -(layer + 1), so this matches layer 0. Later tests use -2, -3 and -4
                // for layers 1, 2 and 3, so at most one branch runs.
                if (-1 == ~layer) {
                    final WallObjectImpl wallObject = Scene2.getWallObject(plane, x, y, worldView.buk);
                    if (wallObject != null) {
                        final int packedKey = Hashing.packKey(wallObject.hash);
                        // Matches type 2, which sets both wall renderables, each with its own
                        // orientation.
                        if (-3 == ~type) {
                            wallObject.renderable1 = new SceneObject(packedKey, 2, 4 + orientation, plane, x, y,
                                    animationId, false, wallObject.renderable1, false, false, worldView);
                            // + binds tighter than &, so this is (1 + orientation) & 3.
                            // Orientation 3 gives 4 & 3 = 0.
                            wallObject.renderable2 = new SceneObject(packedKey, 2, 3 & 1 + orientation, plane, x, y,
                                    animationId, false, wallObject.renderable2, false, false, worldView);
                        } else {
                            wallObject.renderable1 = new SceneObject(packedKey, type, orientation, plane, x, y,
                                    animationId, false, wallObject.renderable1, false, false, worldView);
                        }
                        // modelAdded only becomes true when an object actually exists on the tile.
                        modelAdded = true;
                    }
                }
                if (-2 == ~layer) {
                    final WallDecoration decoration = ErrorHelper.getLocation(plane, x, y, worldView.buk);
                    if (null != decoration) {
                        final int key = Hashing.packKey(decoration.hash);
                        // Matches types 4 and 5; the next test, -7, is type 6.
                        if (-5 == ~type || ~type == -6) {
                            decoration.renderable1 = new SceneObject(key, 4, orientation, plane, x, y, animationId, false,
                                    decoration.renderable1, false, false, worldView);
                        } else if (~type == -7) {
                            decoration.renderable1 = new SceneObject(key, 4, orientation + 4, plane, x, y, animationId,
                                    false, decoration.renderable1, false, false, worldView);
                        } else if (type == 7) {
                            // Turns the orientation half a turn, then offsets it by 4. Orientation
                            // 3 gives (5 & 3) + 4 = 5.
                            decoration.renderable1 = new SceneObject(key, 4, (orientation + 2 & 3) + 4, plane, x, y,
                                    animationId, false, decoration.renderable1, false, false, worldView);
                        } else if (type == 8) {
                            decoration.renderable1 = new SceneObject(key, 4, 4 + orientation, plane, x, y, animationId,
                                    false, decoration.renderable1, false, false, worldView);
                            decoration.renderable2 = new SceneObject(key, 4, (2 + orientation & 3) + 4, plane, x, y,
                                    animationId, false, decoration.renderable2, false, false, worldView);
                        }
                        modelAdded = true;
                    }
                }
                if (-3 == ~layer) {
                    // Type 11 is built as type 10.
                    if (~type == -12) {
                        type = 10;
                    }
                    final GameObjectImpl gameObject = ChunkKey.findEntry(plane, x, y, worldView.buk);
                    if (gameObject != null) {
                        gameObject.renderable = new SceneObject(Hashing.packKey(gameObject.hash), type, orientation, plane,
                                x, y, animationId, false, gameObject.renderable, false, false, worldView);
                        modelAdded = true;
                    }
                }
                if (~layer == -4) {
                    final FloorDecoration floorDecoration = FloorDecorationTable.getFloor(plane, x, y, worldView.buk);
                    if (null != floorDecoration) {
                        floorDecoration.renderable = new SceneObject(Hashing.packKey(floorDecoration.hash), 22, orientation,
                                plane, x, y, animationId, false, floorDecoration.renderable, false, false, worldView);
                        modelAdded = true;
                    }
                }
            }
            // This flush depends only on guard, not on whether any model was added.
            if (guard <= 104) {
                flushAt(-79);
            }
            return modelAdded;
        } catch (final RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "hd.B(" + plane + ',' + guard + ',' + orientation + ',' + type + ',' + y + ',' + layer + ',' + x + ',' + animationId + ')');
        }
    }

    static void flushAt(final int i) {
        try {
            CacheManager.instance.flush();
        } catch (final RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "hd.A(" + i + ')');
        }
    }
}
