/*
 * Holds an abstract mouse-wheel type for AWT components along with static scene helpers: a bit
 * count, a cursor reset and the per-frame tile draw. setScene copies a SceneTiles snapshot into
 * shared statics, and drawTiles must run after it, since its tile loops read those statics.
 * drawTiles first marks each tile in the window visible or culled, and draws the models of culled
 * tiles near a given point. When GL is on, it then draws the terrain batches under a translated
 * matrix. Finally it walks the tiles twice, from the draw-distance edge toward the camera, handing
 * each marked tile to TilePainter.
 */
package com.solsalor;

import java.awt.Component;

import com.jogamp.opengl.GL2;

/**
 * Subclasses supply the wheel rotation and hook onto or off an AWT Component; the static members
 * are shared helpers that use no instance.
 */
abstract class MouseWheel {
    static int sceneVersion = 2;
    static int tileCountCheck;

    abstract int getRotation();

    abstract void attach(Component component);

    abstract void detach(Component component);

    /**
     * Returns the number of set bits in n. Each step adds neighbouring bit fields of doubling
     * width (1, 2, 4, then 8 and 16 by shifting), so the low byte ends up holding the total, which
     * 0xff keeps. Example: n = 11 (binary 1011) gives pair sums 1 and 2, then 3. i is used only in
     * the division below and in the error text.
     */
    static final int countBits(int n, int i) {
        try {
            n = (n & 1431655765) + (n >>> 1 & 1431655765);
            n = (n & 858993459) + (n >>> 2 & 858993459);
            n = (n & 252645135) + (n >>> 4 & 252645135);
            n += n >>> 8;
            n += n >>> 16;
            // throws ArithmeticException when (i + 80) / 42 is zero
            int guard = -9 / ((i + 80) / 42);
            return 0xff & n;
        } catch (RuntimeException e) {
            // Any RuntimeException is printed as a marker line, then rethrown as what
            // ErrorReporter.wrap returns, given a context string that holds both arguments.
            System.out.println("method2080 error");
            throw ErrorReporter.wrap(e, "uc.E(" + n + "," + i + ")");
        }
    }

    /**
     * Clears CursorState.activeCursor only when n is 0; any other value leaves it as it is.
     */
    public static void resetCursor(int n) {
        try {
            if (n == 0) {
                CursorState.activeCursor = null;
            }
        } catch (RuntimeException e) {
            System.out.println("method2081 error");
            throw ErrorReporter.wrap(e, "uc.A(" + n + ")");
        }
    }

    /**
     * n, n2 and n3 are negated to translate the GL terrain pass. abyte, n4 and b hide a tile on
     * plane n4 or above whose byte equals b. n5 and n6 centre the box in which culled tiles still
     * have their models drawn.
     */
    static final void drawTiles(int n, int n2, int n3, byte[][][] abyte, int n4, byte b, int n5, int n6) {

        SceneState.frameCount++;
        // visibleTileCount restarts at 0 on each call and counts only the tiles the first loop
        // marks visible; the walks below stop when it reads 0.
        AbstractRenderer.visibleTileCount = 0;


        // A box of 33 by 33 tiles, n5 ± 16 and n6 ± 16 inclusive: for example, n5 = 40 covers x 24
        // to 56.
        int n10 = n5 - 16;
        int n11 = n5 + 16;
        int n12 = n6 - 16;
        int n13 = n6 + 16;
        int n14 = SceneConfig.drawDistance;
        for (int i2 = PlaneBounds.minPlane; i2 < SceneLimits.planeCount; i2++) {
            MapTile[][] tileTextures = SceneGraph.tiles[i2];
            for (int i3 = VisibleAreaStart.minX; i3 < VisibleAreaEnd.maxX; i3++) {
                for (int i4 = SceneViewport.minY; i4 < TileList.maxY; i4++) {
                    MapTile tile = tileTextures[i3][i4];

                    if (tile != null) {
                        // With the GPU path on and draw callbacks present, a tile outside the
                        // camera frustum is cleared and skipped outright. It is neither counted
                        // nor has its models drawn, even inside the box.
                        if(Client.getInstance().isGpu() && Client.getInstance().getDrawCallbacks() != null) {
                            if(!Client.getInstance().getDrawCallbacks().tileInFrustum(Client.mockScene, PitchSine.value, PitchCosine.value, YawSine.value, YawCosine.value, Npc.cameraX, TextureAtlas.cameraY, CameraZ.value, tile.plane, tile.x, tile.y)) {
                                tile.draw = false;
                                tile.visible = false;
                                tile.cullFlags = 0;
                                continue;
                            }
                        }
                    }

                    if (tile != null) {
                        // The visibility map is indexed relative to the camera tile, shifted by
                        // the draw distance so the camera tile lands at [d][d]. For example,
                        // camera x 50, d 25 and tile x 30 read index 5. The abyte test applies
                        // only from plane n4 upward, and with abyte null every tile passes it.
                        if (VisibilityMap.visible[i3 - CameraTileX.value + n14][i4 - CameraTileY.value + n14]
                                && (abyte == null || i2 < n4 || abyte[i2][i3][i4] != b)) {
                            tile.draw = true;
                            tile.visible = true;
                            // drawEntities is true only when the tile holds at least one game
                            // object.
                            tile.drawEntities = tile.objectCount > 0;
                            AbstractRenderer.visibleTileCount++;
                        } else {
                            tile.draw = false;
                            tile.visible = false;
                            tile.cullFlags = 0;
                            // Culled tiles outside the n5/n6 box stop here; those inside still
                            // have their wall, decoration, ground and game object renderables
                            // drawn below.
                            if (i3 < n10 || i3 > n11 || i4 < n12 || i4 > n13) continue;

                            WallObjectImpl wall;
                            if (tile.wallObject != null) {
                                wall = tile.wallObject;
                                // Walls draw with orientation 0, and the second renderable is
                                // optional.
                                wall.renderable1.draw(0, i2, wall.height, wall.sceneX, wall.sceneY );
                                if (wall.renderable2 != null) {
                                    wall.renderable2.draw(0, i2, wall.height, wall.sceneX, wall.sceneY);
                                }
                            }

                            DecorativeObjectEntry decorationMap;
                            if (tile.decorativeObject != null) {
                                decorationMap = tile.decorativeObject;
                                decorationMap.renderable.draw( decorationMap.orientation, i2, decorationMap.tileHeight, decorationMap.x, decorationMap.y);
                                if (decorationMap.renderable2 != null) {
                                    decorationMap.renderable2.draw(decorationMap.orientation, i2, decorationMap.tileHeight, decorationMap.x, decorationMap.y);
                                }
                            }

                            GroundObjectImpl batch;
                            if (tile.groundObject != null) {
                                batch = tile.groundObject;
                                batch.renderable.draw(0, i2, batch.z, batch.localX, batch.localY);
                            }

                            GameObjectImpl obj;
                            if (tile.gameObjects != null) {
                                // Only the first objectCount slots of gameObjects are drawn.
                                for (int i6 = 0; i6 < tile.objectCount; ++i6) {
                                    obj = tile.gameObjects[i6];
                                    obj.renderable.draw(obj.orientation, i2, obj.z, obj.worldX, obj.worldY);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Compares array references, not contents: flatMode is 1 when setScene was given the same
        // array for altHeights and tileHeights. It picks the single-plane terrain path and decides
        // whether an early return clears ClickState.pending.
        int flatMode = GameState.layers == SceneViewport.flatLayers ? 1 : 0;
        if (GlRenderer.enabled) {
            // The GL terrain pass draws from the scene's camera: the game view, centred and scaled as
            // RenderModel projects the models, turned by the pitch and yaw (2048ths of a turn), in the
            // client's fog (the fog depth setting). It is placed here, after the culled tiles' models
            // above drew through the 2D projection (HardwareRasterizer), which leaves the fog off.
            GlRenderer.applyCamera(Client.viewportOffset(), Client.viewportOffset(), Renderer.screenWidth, Renderer.screenHeight,
                    Renderer.centerX, Renderer.centerY, pitch * 360.0F / 2048.0F, yaw * 360.0F / 2048.0F, RenderModel.PROJECTION,
                    RenderModel.PROJECTION, Client.topLevelWorldView);
            GlRenderer.setFogEnabled(true);
            SceneLighting.applyFog(SceneLighting.getFogColor(), 0);
            GL2 gl = GlRenderer.gl;
            // This push and the pop at the end keep the -n, -n2, -n3 translation from carrying
            // over into later GL drawing.
            gl.glPushMatrix();
            gl.glTranslatef(-n, -n2, -n3);
            if (flatMode != 0) {
                // Flat mode draws only plane 0's batches, under the shader bound here and unbound
                // after the loop.
                GLState.reset();
                GLBlend.configure(-1, 3);
                GLFlags.dirty = true;
                GLShader.bind();
                // Resetting the bound texture to -1 makes the first batch with a real texture bind
                // it; later batches rebind only when the id changes.
                RenderState.boundTexture = -1;
                TextureCache.current = -1;
                for (int i5 = 0; i5 < TerrainBatches.batches[0].length; i5++) {
                    TileRenderer terrain = TerrainBatches.batches[0][i5];
                    // The depth value is 250.5 for a deferred batch and 251 otherwise.
                    float f = 251.5F - (terrain.deferred ? 1.0F : 0.5F);
                    if (terrain.textureId != RenderState.boundTexture) {
                        RenderState.boundTexture = terrain.textureId;
                        TextureLoader.bind((byte) 56, terrain.textureId);
                        ShaderUniforms.set(TextureSettings.current());
                    }
                    terrain.draw(SceneGraph.tiles, f, false);
                }
                GLShader.unbind();
            } else {
                try {
                    // Planes go up until planeCount or the first plane with no batch array,
                    // whichever comes first.
                    for (int i2 = PlaneBounds.minPlane; i2 < SceneLimits.planeCount
                            && TerrainBatches.batches[i2] != null; i2++) {
                        for (int i5 = 0; i5 < TerrainBatches.batches[i2].length; i5++) {
                            TileRenderer terrain = TerrainBatches.batches[i2][i5];
                            // Each plane sits 50 lower than the one before it: plane 0 gives 200.5
                            // deferred or 201 otherwise, and plane 2 gives 100.5 or 101.
                            float f = 201.5F - 50.0F * i2 - (terrain.deferred ? 1.0F : 0.5F);
                            // Here a texture is bound only when the batch has one, its tile
                            // setting is 4 and RenderOptions.bindSpecialTextures is on; no
                            // bound-texture state is kept.
                            if (terrain.textureId != -1
                                    && Renderer.hw.getTileSetting(terrain.textureId, false) == 4
                                    && RenderOptions.bindSpecialTextures) {
                                TextureLoader.bind((byte) 56, terrain.textureId);
                            }
                            terrain.draw(SceneGraph.tiles, f, false);
                        }
                        // Overlays draw once, right after plane 0, with the far clip set to 101.5
                        // first.
                        if (i2 == 0 && OverlayState.count > 0) {
                            GlRenderer.setFarClip(101.5F);
                            OverlayRenderer.render(CameraTileX.value, CameraTileY.value, n14, n2,
                                    VisibilityMap.visible, GameState.layers[0]);
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException anywhere in the plane loop ends the loop early with a
                    // printed line, and the post-tile pass below still runs.
                    System.out.println("Caught nullpointer in method2083 abstractmousewheel");
                }
                // Runs in non-flat mode only.
                PostTilePass.draw(CameraTileX.value, CameraTileY.value, SceneGraph.tiles);
            }
            gl.glPopMatrix();
        }
        // walk from the edge of the draw distance toward the camera tile, four quadrants at a time
        for (int i2 = PlaneBounds.minPlane; i2 < SceneLimits.planeCount; i2++) {
            MapTile[][] tileTextures = SceneGraph.tiles[i2];
            for (int dx = -n14; dx <= 0; dx++) {
                int left = CameraTileX.value + dx;
                int right = CameraTileX.value - dx;
                // A column pair is skipped only when the left column is below minX and the right
                // column is at or past maxX; each side is then checked on its own.
                if (left >= VisibleAreaStart.minX || right < VisibleAreaEnd.maxX) {
                    for (int dy = -n14; dy <= 0; dy++) {
                        int near = CameraTileY.value + dy;
                        int far = CameraTileY.value - dy;
                        if (left >= VisibleAreaStart.minX) {
                            if (near >= SceneViewport.minY) {
                                MapTile tile = tileTextures[left][near];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, true);
                                }
                            }
                            if (far < TileList.maxY) {
                                MapTile tile = tileTextures[left][far];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, true);
                                }
                            }
                        }
                        if (right < VisibleAreaEnd.maxX) {
                            if (near >= SceneViewport.minY) {
                                MapTile tile = tileTextures[right][near];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, true);
                                }
                            }
                            if (far < TileList.maxY) {
                                MapTile tile = tileTextures[right][far];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, true);
                                }
                            }
                        }
                        // Checked after each dy step. Once visibleTileCount reads 0, the call
                        // returns and skips the second walk and the final ClickState step, and
                        // pending is cleared only outside flat mode. If the first loop marked
                        // nothing visible, the first check ends the call.
                        if (AbstractRenderer.visibleTileCount == 0) {
                            if (flatMode == 0) {
                                ClickState.pending = false;
                            }
                            return;
                        }
                    }
                }
            }
        }
        // A second walk in the same order, passing false to drawTile; it runs only if the first
        // walk ended with the count still above 0.
        for (int i2 = PlaneBounds.minPlane; i2 < SceneLimits.planeCount; i2++) {
            MapTile[][] tileTextures = SceneGraph.tiles[i2];
            for (int dx = -n14; dx <= 0; dx++) {
                int left = CameraTileX.value + dx;
                int right = CameraTileX.value - dx;
                if (left >= VisibleAreaStart.minX || right < VisibleAreaEnd.maxX) {
                    for (int dy = -n14; dy <= 0; dy++) {
                        int near = CameraTileY.value + dy;
                        int far = CameraTileY.value - dy;
                        if (left >= VisibleAreaStart.minX) {
                            if (near >= SceneViewport.minY) {
                                MapTile tile = tileTextures[left][near];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, false);
                                }
                            }
                            if (far < TileList.maxY) {
                                MapTile tile = tileTextures[left][far];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, false);
                                }
                            }
                        }
                        if (right < VisibleAreaEnd.maxX) {
                            if (near >= SceneViewport.minY) {
                                MapTile tile = tileTextures[right][near];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, false);
                                }
                            }
                            if (far < TileList.maxY) {
                                MapTile tile = tileTextures[right][far];
                                if (tile != null && tile.draw) {
                                    TilePainter.drawTile(tile, false);
                                }
                            }
                        }
                        if (AbstractRenderer.visibleTileCount == 0) {
                            if (flatMode == 0) {
                                ClickState.pending = false;
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when both walks finish with tiles still counted; pending is then cleared
        // only when GL is off.
        if (!GlRenderer.enabled) {
            ClickState.pending = false;
        }
    }

    /** The scene camera's pitch and yaw this frame (2048ths of a turn), which the GL terrain pass turns by. */
    static int pitch;
    static int yaw;

    /**
     * The scene that drawTiles draws this frame (SceneDrawer.drawSceneInternal, after it placed the
     * camera): its tiles, plane range, tile window, camera tile, visibility map, draw distance, camera
     * angles and place and height layers go to the statics the tile walk reads, and the scene to
     * TilePainter.
     */
    static void setScene(SceneTiles scene) {
        TilePainter.scene = scene;
        SceneGraph.tiles = scene.tiles;
        PlaneBounds.minPlane = scene.minPlane;
        SceneLimits.planeCount = scene.planes;
        VisibleAreaStart.minX = scene.minX;
        VisibleAreaEnd.maxX = scene.maxX;
        SceneViewport.minY = scene.minY;
        TileList.maxY = scene.maxY;
        CameraTileX.value = scene.cameraTileX;
        CameraTileY.value = scene.cameraTileY;
        VisibilityMap.visible = scene.visibleTiles;
        SceneConfig.drawDistance = scene.viewDistance;
        PitchSine.value = scene.pitchSin;
        PitchCosine.value = scene.pitchCos;
        YawSine.value = scene.yawSin;
        YawCosine.value = scene.yawCos;
        Npc.cameraX = scene.cameraX;
        TextureAtlas.cameraY = scene.cameraY;
        CameraZ.value = scene.cameraZ;
        // These two array references are what decide flatMode in drawTiles.
        GameState.layers = scene.altHeights;
        SceneViewport.flatLayers = scene.tileHeights;
    }
}
