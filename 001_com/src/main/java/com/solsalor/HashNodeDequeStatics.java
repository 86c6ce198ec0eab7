package com.solsalor;

/**
 * Static members that stood in {@link HashNodeDeque} but have nothing to do with the deque: the
 * vertex-batch set and clear, a despawn pass over the world views. Nothing calls them under these
 * names, and the classes they use (PositionVector, SceneNode, SceneState.plane, WorldView.buk) exist
 * nowhere yet, so this file stays out of the build until they do. (The wall-object removal,
 * takeWallObject, is in HashNodeDeque: ObjectSpawner takes a wall off its tile with
 * it; so is loadScriptValue, whose store is Archive.configs and whose reader is ScriptValue.readAll.)
 * WorldView.buk is the view's scene, WorldView.scene (the one SceneTiles a view holds: MapPointStatics hands
 * worldView.buk to Scene2.getWallObject(plane, x, y, ...), which is SceneWallSpawner.getWallObject(plane, x, y,
 * SceneTiles), handed Client.topLevelWorldView.scene there); SceneTiles.batches, the scene's GL terrain batches by
 * plane, has no field: the GL pass draws the static TerrainBatches.batches, so clear and nextNode stay with it.
 */
final class HashNodeDequeStatics {
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(4);

    static void setVertexBatches(int z, TileRenderer[] batches, SceneTiles tiles) {
        tiles.batches[z] = batches;
    }

    public static void despawnAll() {
        PositionVector position = Client.worldViews.acquirePosition();
        LocalWorldEntity worldEntity = Client.worldViews.getLocalWorldEntity();
        // Coordinates are truncated toward zero by the int casts.
        int z = (int) position.z;
        int x = (int) position.x;
        int y = (int) position.y;
        int level = SceneState.plane;
        for (WorldView worldView : (Iterable<WorldView>) Client.worldViews) {
            // Walks each view's nodes from tail to head through the shared cursor.
            for (SceneNode node = (SceneNode) worldView.iB().last(); node != null; node = (SceneNode) worldView.iB().next()) {
                node.despawn(worldEntity, z, x, y, level);
            }
        }
        position.release();
    }

    public static void clear(int flag) {
        try {
            cache = null;
            if (flag != 0) {
                setVertexBatches(56, null, Client.topLevelWorldView.buk);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ih.J(" + flag + ')');
        }
    }

    // An instance member of HashNodeDeque (its tail, with the cursor left on the node before it),
    // called by nothing; it stands here beside the vertex-batch clear it runs, and reads the
    // deque's head and cursor.
    HashNode nextNode(int flag) {
        try {
            HashNode prev = this.head.previous;
            if (flag != 2) {
                setVertexBatches(56, null, Client.topLevelWorldView.buk);
            }

            if (this.head == prev) {
                this.current = null;
                return null;
            } else {
                this.current = prev.previous;
                return prev;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ih.B(" + flag + ')');
        }
    }
}
