package com.solsalor;

final class SceneRenderer extends RendererBase {
    static SocketStream socket;
    static volatile boolean running = true;
    static int frameCount;
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
    static long[] timestamps = new long[100];
    static boolean initialized = false;
    static int fpsCounter = 0;
    static int tickCount = 0;
    static int drawCount;
    static String separator = ".";
    static String friendListFullMessage = "Your friend list is full. Max of 800 users.";
    static int[] indexes = new int[32];
    static int flags = 0;
    static ViewState[] viewStates;

    static void processTasks(int flag) {
        try {
            if (flag == 0) {
                TaskRunner.instance.run();
            }
        } catch (RuntimeException e) {
            throw ClientRuntime.wrapError(e,
                    "t.H(" + flag + ")");
        }
    }

    static void drawHintArrows(int viewportWidth,
            int viewportX,
            int viewportHeight,
            int cameraYaw,
            int cameraPitch,
            int viewportY,
            WorldView view) {
        HintArrow[] arrows = HintArrowList.arrows;
        for (int index = 0; ~index > ~arrows.length; index++) {
            HintArrow arrow = arrows[index];
            // Only arrows of type 2 are drawn here.
            if (null != arrow && ~arrow.type == -3) {
                // Shifting by 7 turns tiles into local units of 128. For example, yPos 3210 with
                // baseY 3200 gives 1280 + offsetY. The + binds before the <<.
                int localY = (0 - view.baseY + arrow.yPos << 7) + arrow.offsetY;
                int localX = arrow.offsetX + (-(view.baseX << 7) + (arrow.xPos << 7));
                ScreenProjector.project(viewportWidth
                        >> 1,
                        cameraPitch,
                        localY,
                        arrow.height * 2,
                        viewportHeight >> 1,
                        localX,
                        cameraYaw,
                        localX,
                        localY,
                        view);
                // only when projected on screen, and blinking every 20 cycles
                if (-1 < Projection.screenX
                        && ~(ClientRuntime.cycle % 20) > -11) {
                    // Shown only while cycle % 20 is 0..9, so the icon blinks half of each period.
                    // It is moved 12 left and 28 up from the projected point.
                    Sprites.hintIcons[arrow.spriteIndex]
                            .drawAt(-12
                            + viewportX
                            + Projection.screenX,
                            -28 + viewportY
                            + ProjectionResult.screenY);
                }
            }
        }
    }

    /**
     * The model, animation and texture caches are emptied before the chunks are reloaded.
     */
    static void rebuildScene(byte flag) {
        try {
            ModelCache.cache
                    .clear();
            AnimationCache.cache.clear();
            TextureCache.cache
                    .clear();
            if (flag <= 122) {
                loadInstanceChunks(true, (byte) -67, Solsalor.topLevelWorldView);
            }
        } catch (RuntimeException e) {
            throw ClientRuntime.wrapError(e,
                    "t.G(" + flag + ")");
        }
    }

    static void loadInstanceChunks(boolean baseLevelOnly,
            byte flag,
            WorldView view) {
        try {
            int guard = 85 % ((-17 - flag) / 59);
            byte[][] regionData;
            int planeCount;
            if (ClientSettings.lowMemory
                    && baseLevelOnly) {
                // In low memory, a base-level load reads the low-detail objects for one plane
                // only.
                regionData = LowDetailMapData.objects;
                planeCount = 1;
            } else {
                planeCount = 4;
                regionData = MapData.objects;
            }
            for (int plane = 0; plane < planeCount; plane++) {
                LoadingScreen.update();
                // Both loops run 0..12, covering a 13 by 13 grid of chunks. The target tile is 8
                // times the chunk index.
                for (int chunkX = 0; ~chunkX > -14; chunkX++) {
                    for (int chunkY = 0; -14 < ~chunkY; chunkY++) {
                        int chunk = ObjectDefinition.instanceChunks[plane][chunkX][chunkY];
                        // A value of -1 marks a chunk with no template, and it is skipped.
                        if (0 != ~chunk) {
                            // packed template: source plane, rotation and source chunk coordinates
                            int sourcePlane = chunk >> 24 & 3;
                            // A base-level-only pass keeps only templates whose source plane is 0.
                            if (!baseLevelOnly || sourcePlane == 0) {
                                // Template layout: bits 1-2 rotation, bits 3-13 source Y, bits
                                // 14-23 source X, bits 24-25 source plane. Source X and Y count
                                // 8-tile chunks.
                                int rotation = (chunk & 6) >> 1;
                                int sourceX = chunk >> 14 & 0x3ff;
                                int sourceY = chunk >> 3 & 0x7ff;
                                // Region id packs the region X above the region Y. For example,
                                // source X 402 and source Y 440 give (50 << 8) + 55 = 12855, and 8
                                // * (402 & 7) = 16 tiles into that region.
                                int regionId = sourceY / 8 + (sourceX / 8 << 8);
                                // Both comparisons work on complemented values: this is index <
                                // length, and below it is id == regionId.
                                for (int index = 0; ~RegionIds.ids.length < ~index; index++) {
                                    if (~RegionIds.ids[index] == ~regionId && null != regionData[index]) {
                                        ObjectLoader.loadChunk(view.collisionMaps,
                                                plane,
                                                regionData[index],
                                                sourcePlane,
                                                rotation,
                                                8 * chunkX,
                                                chunkY * 8,
                                                baseLevelOnly,
                                                8 * (sourceX & 7),
                                                8 * (sourceY & 7),
                                                (byte) -54,
                                                view);
                                        // Only the first matching region with data is loaded for
                                        // each chunk.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ClientRuntime.wrapError(e,
                    "t.J(" + baseLevelOnly + "," + flag + ")");
        }
    }

    static boolean walkToObject(byte flag,
            long tag,
            int tileY,
            int tileX,
            WorldView view) {
        try {
            int objectFlags =
                    SceneQuery.getObjectFlags(Client.localPlayer.getPlane(),
                            tileX,
                            tileY,
                            tag,
                            view.scene);
            int type = ObjectFlags.getType(objectFlags);
            if (flag != 39) {
                processTasks(-62);
            }
            int rotation = ObjectFlags.getRotation(objectFlags);
            int objectId = ObjectFlags.getId(tag);
            // Types 10, 11 and 22 walk to the object's footprint and blocking mask. Other types
            // pass type + 1 and the rotation instead.
            if (type != 10 && ~type != -12 && type != 22) {
                Pathfinder.walkTo(Client.localPlayer.pathX[0],
                        rotation,
                        0,
                        true,
                        0,
                        tileX,
                        0,
                        1 + type,
                        2,
                        tileY,
                        Client.localPlayer.pathY[0],
                        view);
            } else {
                ObjectDefinition definition = ObjectDefinition.get(objectId);
                int sizeX;
                int sizeY;
                if (-1 == ~rotation || ~rotation == -3) {
                    sizeX = definition.sizeY;
                    sizeY = definition.sizeX;
                } else {
                    sizeX = definition.sizeX;
                    sizeY = definition.sizeY;
                }
                int mask = definition.blockingMask;
                // Runs only for a nonzero rotation. With mask 0b1001 and rotation 1, this gives
                // (0b10010 & 0xf) + (9 >> 3) = 2 + 1 = 3.
                if (-1 != ~rotation) {
                    // rotate the 4-bit blocking mask
                    mask = (mask << rotation & 0xf) + (mask >> -rotation + 4);
                }
                Pathfinder.walkTo(Client.localPlayer.pathX[0],
                        0,
                        sizeX,
                        true,
                        mask,
                        tileX,
                        sizeY,
                        0,
                        2,
                        tileY,
                        Client.localPlayer.pathY[0],
                        view);
            }
            // Places the click cross at the mouse click and restarts it at state 0. Every path
            // that returns gives true.
            ClickCross.crossX = MouseInput.clickX;
            CrossAnimation.crossState =
                    0;
            CrossIcon.crossType =
                    2;
            CrossPosition.crossY = MouseClick.clickY;
            return true;
        } catch (RuntimeException e) {
            throw ClientRuntime.wrapError(e,
                    "t.D(" + flag + "," + tag + "," + tileY + "," + tileX + ")");
        }
    }

    /**
     * Nulls the shared statics, so each must be reassigned before any later use.
     */
    public static void dispose(byte flag) {
        try {
            int guard = 58 % ((flag - 7) / 43);
            socket = null;
            friendListFullMessage = null;
            viewStates = null;
            if (null != Client.frameBuffer) {
                Client.frameBuffer.reset();
            }
            indexes = null;
            cache = null;
            timestamps = null;
            separator = null;
        } catch (RuntimeException e) {
            throw ClientRuntime.wrapError(e,
                    "t.F(" + flag + ")");
        }
    }
}
