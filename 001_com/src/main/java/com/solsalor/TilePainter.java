package com.solsalor;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.runelite.api.hooks.DrawCallbacks;

/**
 * Draws one tile of the scene for the tile walk of MouseWheel.drawTiles, which visits the marked tiles
 * from the edge of the draw distance toward the camera in two passes. The first pass lays the floors
 * (under the GPU plug-in its tile paint or tile model goes to the draw callbacks; in software its tile
 * paint is drawn here, paintFloor); the second draws what stands on the tile, far before near: the floor decoration,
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
            if (ClickState.pending && scene == Client.topLevelWorldView.scene) {
                pickFloor(tile);
            }
            DrawCallbacks callbacks = Client.getInstance().getDrawCallbacks();
            if (callbacks != null && Client.getInstance().isGpu()) {
                if (tile.sceneTilePaint != null) {
                    callbacks.drawScenePaint(Client.mockScene, tile.sceneTilePaint, tile.plane, tile.x, tile.y);
                } else if (tile.sceneTileModel != null) {
                    callbacks.drawSceneTileModel(Client.mockScene, tile.sceneTileModel, tile.x, tile.y);
                }
            } else if (!GlRenderer.enabled && tile.sceneTilePaint != null) {
                paintFloor(tile, tile.sceneTilePaint);
            }
            return;
        }
        if (drawnFrame != SceneState.frameCount) {
            drawnFrame = SceneState.frameCount;
            drawnObjects.clear();
            if (scene == Client.topLevelWorldView.scene) {
                ClickState.tagCount = 0;
            }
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
                drawRenderable(object.renderable, object.orientation, object.worldX, object.z, object.worldY, object.hash,
                        object.extraData);
            }
        }
    }

    /**
     * The pick of a walk click (ClickState.pending; the click's point in scene.originX/originY, set by
     * ActionExecutor), on each tile the walk reaches (the tile's own square, painted or not, stands
     * for its floor): when its two triangles (2, 3, 1) and (0, 1, 3) over the corners
     * (0 south-west, 1 south-east, 2 north-east, 3 north-west) at their heights, seen from the scene's
     * camera as the models are drawn (RenderModel.project), covers the point, the tile is the pick:
     * scene.tileX/tileY, and span its depth there. The walk reaches the tiles far to near, so the
     * nearest floor under the point is the one kept.
     */
    static void pickFloor(MapTile tile) {
        if (!projectCorners(tile)) {
            return;
        }
        int[][] triangles = {{2, 3, 1}, {0, 1, 3}};
        for (int[] t : triangles) {
            if (ToneSynthesizer.isInsideTriangle(scene.originX, scene.originY, screenY[t[0]], screenY[t[1]], screenY[t[2]],
                    screenX[t[0]], screenX[t[1]], screenX[t[2]])) {
                scene.tileX = tile.x;
                scene.tileY = tile.y;
                scene.span = SceneRasterizer.interpolate(scene.originX, scene.originY, screenX[t[0]], screenX[t[1]],
                        screenX[t[2]], screenY[t[0]], screenY[t[1]], screenY[t[2]], depth[t[0]], depth[t[1]], depth[t[2]]);
            }
        }
    }

    /**
     * The floor paint of a tile in software: its two triangles (2, 3, 1) and (0, 1, 3) over the
     * corners at their heights, from the scene's camera, each in its corners' colours (colour
     * 12345678 on its first corner: not drawn) and, when textured, with the texture; a triangle seen
     * from below is not drawn, nor the tile when a corner is nearer than the models' near plane. The
     * tile walk lays the floors far to near, so nearer floors cover farther ones.
     */
    static void paintFloor(MapTile tile, TilePaint paint) {
        if (!projectCorners(tile)) {
            return;
        }
        drawFloorTriangle(paint, 2, 3, 1, paint.neColor, paint.nwColor, paint.seColor);
        drawFloorTriangle(paint, 0, 1, 3, paint.swColor, paint.seColor, paint.nwColor);
    }

    private static void drawFloorTriangle(TilePaint paint, int a, int b, int c, int colorA, int colorB, int colorC) {
        if ((screenX[a] - screenX[b]) * (screenY[c] - screenY[b]) - (screenY[a] - screenY[b]) * (screenX[c] - screenX[b]) <= 0
                || colorA == 12345678) {
            return;
        }
        if (paint.texture == -1) {
            Renderer.drawShadedTriangle(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], depth[a],
                    depth[b], depth[c], colorA, colorB, colorC);
            return;
        }
        // The texture's points: corners 0, 1 and 3 of a flat tile, the triangle's own corners otherwise.
        int p = paint.flat ? 0 : a;
        int m = paint.flat ? 1 : b;
        int n = paint.flat ? 3 : c;
        Renderer.drawTexturedTriangle(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], depth[a],
                depth[b], depth[c], colorA, colorB, colorC, (int) viewX[p], (int) viewY[p], (int) depth[p], (int) viewX[m],
                (int) viewY[m], (int) depth[m], (int) viewX[n], (int) viewY[n], (int) depth[n], paint.getTexture());
    }

    /** The corners of the tile last projected (0 south-west, 1 south-east, 2 north-east, 3 north-west): from the camera and on the screen. */
    private static final float[] viewX = new float[4];
    private static final float[] viewY = new float[4];
    private static final float[] depth = new float[4];
    private static final float[] screenX = new float[4];
    private static final float[] screenY = new float[4];

    /**
     * Projects the tile's corners at their heights from the scene's camera as the models are drawn
     * (RenderModel.project); false when one is nearer than the models' near plane.
     */
    private static boolean projectCorners(MapTile tile) {
        int[][] heights = scene.tileHeights[tile.plane];
        for (int corner = 0; corner < 4; corner++) {
            int cornerX = tile.x + (corner == 1 || corner == 2 ? 1 : 0);
            int cornerY = tile.y + (corner >= 2 ? 1 : 0);
            float x = (cornerX << 7) - scene.cameraX;
            float height = heights[cornerX][cornerY] - scene.cameraZ;
            float y = (cornerY << 7) - scene.cameraY;
            float turned = y * scene.yawSin + x * scene.yawCos;
            y = y * scene.yawCos - x * scene.yawSin;
            x = turned;
            turned = height * scene.pitchCos - y * scene.pitchSin;
            y = height * scene.pitchSin + y * scene.pitchCos;
            // A corner nearer than the models' near plane: the floor is not drawn, so not picked.
            if (y < RenderModel.NEAR) {
                return false;
            }
            viewX[corner] = x;
            viewY[corner] = turned;
            screenX[corner] = Renderer.centerX + x * RenderModel.PROJECTION / y;
            screenY[corner] = Renderer.centerY + turned * RenderModel.PROJECTION / y;
            depth[corner] = y;
        }
        return true;
    }

    /**
     * After the scene's tile walk: the walk click is over with the frame's draw of the scene it was
     * made on (the walk leaves it pending on its early return); the tile picked under it, if any,
     * goes to the game tick, which walks there (ClientGameTick.clickedTileX/Y).
     */
    static void endPick(SceneTiles tiles) {
        if (ClickState.pending && tiles == Client.topLevelWorldView.scene) {
            ClickState.pending = false;
            if (tiles.tileX != -1) {
                ClientGameTick.clickedTileX = tiles.tileX;
                ClientGameTick.clickedTileY = tiles.tileY;
            }
        }
    }

    /**
     * Draws a renderable standing at scene position (x, y), its base at height, turned by orientation
     * (2048ths of a turn), from the scene's camera; null draws nothing.
     */
    static void drawRenderable(AbstractRenderer renderable, int orientation, int x, int height, int y, long hash) {
        drawRenderable(renderable, orientation, x, height, y, hash, 0L);
    }

    /** The same with the object's extra data (an actor's tag: ActorScenePass). */
    static void drawRenderable(AbstractRenderer renderable, int orientation, int x, int height, int y, long hash, long extra) {
        if (renderable == null || scene == null) {
            return;
        }
        renderable.drawModel(orientation, (int) (scene.yawSin * 65536.0F), (int) (scene.yawCos * 65536.0F),
                (int) (scene.pitchSin * 65536.0F), (int) (scene.pitchCos * 65536.0F), x - scene.cameraX,
                height - scene.cameraZ, y - scene.cameraY, hash, extra, 0, null, scene);
    }

    // The minimap's tile pixels, Minimap.buildScene's first pass: a scene tile's 4 x 4 pixels of
    // the minimap image, its overlay in the colour its floor definition gives the map (FloorDefinition:
    // secondaryRgb when set, else rgb; 0xff00ff, or a definition not loaded yet, gives none), over the
    // whole tile for shape 0 and over the part the shape and rotation cover for the others
    // (ShadowMaskTable's rule at 4 pixels a tile). The underlay is not painted: no file holds the
    // underlay definitions or a colour for them, so those pixels keep the image's background.

    /** The overlay shapes at the minimap's 4 pixels a tile. */
    static final ShadowMaskTable minimapShapes = new ShadowMaskTable(4);

    /**
     * Paints tile (sceneX, sceneY) of the plane of the top-level scene into the minimap pixels (width
     * pixels a row), its north-west pixel at offset.
     */
    static void drawTile(int[] pixels, int offset, int width, int plane, int sceneX, int sceneY) {
        SceneTiles tiles = Client.topLevelWorldView.scene;
        // Ids are stored plus one, 0 for none (TileDecoder).
        int overlayId = tiles.overlayIds[plane][sceneX][sceneY] - 1;
        int color = overlayId < 0 ? -1 : overlayColor(overlayId);
        if (color == -1) {
            return;
        }
        int shape = tiles.overlayShapes[plane][sceneX][sceneY];
        int rotation = tiles.overlayRotations[plane][sceneX][sceneY];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                if (minimapShapes.coversPixel(shape, rotation, row, column)) {
                    pixels[offset + row * width + column] = color;
                }
            }
        }
    }

    /**
     * The same tile for the GL renderer's minimap: the pixels are the same; the build then turns the
     * pixels left at 0 into 1 before it wraps the image as a GL sprite.
     */
    static void drawTileAlternate(int[] pixels, int offset, int width, int plane, int sceneX, int sceneY) {
        drawTile(pixels, offset, width, plane, sceneX, sceneY);
    }

    /** The overlay's map colour (0xRRGGBB), or -1 where it shows none. */
    static int overlayColor(int overlayId) {
        FloorDefinition overlay = FloorDefinition.getOverlay(overlayId);
        if (overlay == null) {
            return -1;
        }
        if (overlay.secondaryRgb >= 0) {
            return overlay.secondaryRgb & 0xffffff;
        }
        return overlay.rgb == 0xff00ff ? -1 : overlay.rgb & 0xffffff;
    }
}
