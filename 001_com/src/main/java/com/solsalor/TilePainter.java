package com.solsalor;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.runelite.api.hooks.DrawCallbacks;

/**
 * Draws one tile of the scene for the tile walk of MouseWheel.drawTiles, which visits the marked tiles
 * from the edge of the draw distance toward the camera in two passes. The first pass lays the floors
 * (under the GPU plug-in its tile paint or tile model goes to the draw callbacks; the software floor is
 * drawn by no file); the second draws what stands on the tile, far before near: the floor decoration,
 * the item pile (bottom, middle, top), the wall, the wall decoration, then the game objects. A game
 * object over several tiles is drawn once a frame, with the first of its tiles the walk reaches. A tile
 * done in the second pass is unmarked and counted off AbstractRenderer.visibleTileCount, which ends the
 * walk at zero.
 *
 * <p>Models are drawn from the camera of the scene being drawn (scene, set by MouseWheel.setScene):
 * the offsets are scene units from the camera (x, height, y), the angles its pitch and yaw in 16.16.
 */
final class TilePainter {
    /** The scene being drawn this frame. */
    static SceneTiles scene;
    private static final Set<GameObjectImpl> drawnObjects = Collections.newSetFromMap(new IdentityHashMap<>());
    private static int drawnFrame = -1;

    private TilePainter() {
    }

    static void drawTile(MapTile tile, boolean floorPass) {
        if (scene == null) {
            return;
        }
        if (floorPass) {
            DrawCallbacks callbacks = Client.getInstance().getDrawCallbacks();
            if (callbacks != null && Client.getInstance().isGpu()) {
                if (tile.sceneTilePaint != null) {
                    callbacks.drawScenePaint(Client.mockScene, tile.sceneTilePaint, tile.plane, tile.x, tile.y);
                } else if (tile.sceneTileModel != null) {
                    callbacks.drawSceneTileModel(Client.mockScene, tile.sceneTileModel, tile.x, tile.y);
                }
            }
            return;
        }
        if (drawnFrame != SceneState.frameCount) {
            drawnFrame = SceneState.frameCount;
            drawnObjects.clear();
        }
        tile.draw = false;
        AbstractRenderer.visibleTileCount--;
        GroundObjectImpl ground = tile.groundObject;
        if (ground != null && ground.renderable != null) {
            drawRenderable(ground.renderable, 0, ground.localX, ground.z, ground.localY, ground.hash);
        }
        SceneItemLayer items = tile.itemLayer;
        if (items != null) {
            int x = (tile.x << 7) + 64;
            int y = (tile.y << 7) + 64;
            drawRenderable(items.bottomRenderable, 0, x, items.height, y, items.hash);
            drawRenderable(items.middleRenderable, 0, x, items.height, y, items.hash);
            drawRenderable(items.topRenderable, 0, x, items.height, y, items.hash);
        }
        WallObjectImpl wall = tile.wallObject;
        if (wall != null) {
            drawRenderable(wall.renderable1, 0, wall.sceneX, wall.height, wall.sceneY, wall.hash);
            drawRenderable(wall.renderable2, 0, wall.sceneX, wall.height, wall.sceneY, wall.hash);
        }
        DecorativeObjectEntry decoration = tile.decorativeObject;
        if (decoration != null) {
            drawRenderable(decoration.renderable, decoration.orientation, decoration.x + decoration.xOffset,
                    decoration.tileHeight, decoration.y + decoration.yOffset, decoration.hash);
            drawRenderable(decoration.renderable2, decoration.orientation, decoration.x, decoration.tileHeight,
                    decoration.y, decoration.hash);
        }
        for (int i = 0; i < tile.objectCount; i++) {
            GameObjectImpl object = tile.gameObjects[i];
            if (object != null && drawnObjects.add(object)) {
                drawRenderable(object.renderable, object.orientation, object.worldX, object.z, object.worldY, object.hash);
            }
        }
    }

    /**
     * Draws a renderable standing at scene position (x, y), its base at height, turned by orientation
     * (2048ths of a turn), from the scene's camera; null draws nothing.
     */
    static void drawRenderable(AbstractRenderer renderable, int orientation, int x, int height, int y, long hash) {
        if (renderable == null || scene == null) {
            return;
        }
        renderable.drawModel(orientation, (int) (scene.yawSin * 65536.0F), (int) (scene.yawCos * 65536.0F),
                (int) (scene.pitchSin * 65536.0F), (int) (scene.pitchCos * 65536.0F), x - scene.cameraX,
                height - scene.cameraZ, y - scene.cameraY, hash, 0L, 0, null, scene);
    }
}
