/*
 * Combines a cursor over the buckets of a NodeHashTable with a set of static scene and interface
 * routines. These cover drawing hint arrows, drawing per-tile object marks into a 512-pixel-wide
 * buffer, clearing caches to rebuild the scene, placing objects for copied map chunks, rendering
 * item icons, and starting a walk toward a scene object. The drawing routines share the global
 * ClipDrawing target: drawTileOverlay writes into its pixels directly, while loadSprite saves that
 * target, redirects it to a new sprite and restores it before returning. dispose, clearCaches and
 * releaseMemory set static fields to null, so nothing that reads those fields may run afterwards.
 */
package com.solsalor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import net.runelite.api.SpritePixels;

final class SceneRenderer {
    static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(5);
    static AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(4);
    static SpritePixels[] sprites;
    static int zoomLevel = 2;
    static int[] pixelBuffer;
    /**
     * Table being walked; only its buckets array and count are read, and nextNode treats count as
     * the number of buckets.
     */
    private final NodeHashTable nodeTable;
    /**
     * Next node nextNode hands out from the current chain, or that chain's head once the chain is
     * used up.
     */
    private HashNode cursor;
    /**
     * One past the bucket whose chain is being walked, so 0 means no bucket has been entered yet.
     */
    private int bucketIndex = 0;

    SceneRenderer(NodeHashTable nodeTable) {
        this.nodeTable = nodeTable;
    }

    /**
     * Afterwards modelCache, spriteCache, sprites and pixelBuffer are null until something assigns
     * them again.
     */
    public static void clearCaches() {
        pixelBuffer = null;
        modelCache = null;
        spriteCache = null;
        sprites = null;
    }

    /**
     * Each bucket holds a head node whose chain loops back to itself, and an empty bucket's head
     * points to itself. The first branch keeps walking the current chain while bucketIndex > 0 and
     * cursor has not returned to that bucket's head. Otherwise the loop moves to the next bucket
     * whose head.next is not the head. It returns that node and leaves cursor on the node after
     * it. It returns null once bucketIndex reaches nodeTable.count.
     */
    HashNode nextNode() {
        // Continue along the current bucket's chain until it loops back to the bucket head.
        if (-1 > ~bucketIndex && nodeTable.buckets[bucketIndex - 1] != cursor) {
            HashNode node = cursor;
            cursor = node.next;
            return node;
        }
        HashNode next;
        do {
            if (~nodeTable.count >= ~bucketIndex) {
                return null;
            }
            next = nodeTable.buckets[bucketIndex++].next;
        } while (next == nodeTable.buckets[-1 + bucketIndex]);
        cursor = next.next;
        return next;
    }

    /**
     * Restarts the walk at bucket 0 so the first non-empty chain comes out first; call it before
     * looping on nextNode.
     */
    HashNode firstNode() {
        bucketIndex = 0;
        return nextNode();
    }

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

    static void drawHintArrows(int viewportWidth,
            int viewportX,
            int viewportHeight,
            int cameraYaw,
            int cameraPitch,
            int viewportY,
            WorldView view) {
        // Only arrows with type 2 (~type == -3) are handled here.
        HintArrow[] arrows = HintArrowList.arrows;
        for (int index = 0; ~index > ~arrows.length; index++) {
            HintArrow arrow = arrows[index];
            if (null != arrow && ~arrow.type == -3) {
                // With + binding before <<, this is (yPos - baseY) tiles times 128 plus a fine
                // offset, e.g. yPos 3210, baseY 3200, offsetY 64 gives 10*128+64 = 1344.
                int localY = (0 - view.baseY + arrow.yPos << 7) + arrow.offsetY;
                int localX = arrow.offsetX + (-(view.baseX << 7) + (arrow.xPos << 7));
                // Projects around the viewport centre (half width, half height) at twice the
                // arrow's height; the result is read back from ProjectedX.screenX and
                // ProjectedY.screenY.
                Projection.project(viewportWidth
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
                if (-1 < ProjectedX.screenX
                        && ~(GameShell.cycle % 20) > -11 && HintArrowSprites.sprites != null) {
                    // The sprite is drawn 12 pixels left of and 28 pixels above the projected
                    // point, offset by the viewport origin, and is shown only while cycle % 20 is
                    // 0 to 9.
                    HintArrowSprites.sprites[arrow.spriteIndex]
                            .drawSprite(-12
                            + viewportX
                            + ProjectedX.screenX,
                            -28 + viewportY
                            + ProjectedY.screenY);
                }
            }
        }
    }

    /**
     * Empties the model, sequence and texture caches; the fixed decode of the top-level world view
     * runs only when flag is at most 122.
     */
    static void rebuildScene(byte flag) {
        try {
            ModelCache.cache
                    .clear();
            SequenceDefinition.cache.clear();
            TextureCache.cache
                    .clear();
            if (flag <= 122) {
                LoadingState.decodeFixed(true, (byte) -67, Client.topLevelWorldView);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "t.G(" + flag + ")");
        }
    }

    // Nothing calls it. It is the wall decoration's tag: the
    // four tag reads of a tile (MenuLayoutStatics.resolveTarget and SceneObjectBuilderStatics
    // by the object kind: wall, wall decoration, game object, ground decoration) take the wall
    // decoration's as getWallDecorationTag(plane, x, y, scene), the only one of the four of this
    // (int, int, int, SceneTiles) form (the wall and game object reads add a boolean, the ground
    // decoration read has no scene: it is MapTile.groundObjectKey, of the top-level scene), and
    // SceneTiles holds the wall's and the game object's (getTileKey, getSecondaryTileKey) but not
    // this one. Its tile (TileObject, tiles.grid) is
    // the MapTile of SceneTiles.tiles and its object the tile's decorativeObject.
    static long getTileTag(int plane, int x, int y, SceneTiles tiles) {
        MapTile tile = tiles.tiles[plane][x][y];
        // Returns 0 when the tile is missing or holds no wall decoration, so 0 means no object.
        return tile != null && tile.decorativeObject != null ? tile.decorativeObject.hash : 0L;
    }

    // The loc half of the fixed-chunk load, called by SceneBuilder
    // after the terrain half RegionLoader.loadRegion (ha.E), whose form it shares: the alternate
    // files on plane 0 alone with the extended mode and a base-level load (SceneTiles.extendedMode
    // and ExtendedLocData.locData, the loc files SceneBuilder fetches beside ExtendedMapData.mapData;
    // its names were ClientSettings.lowMemory and LowDetailMapData.objects), else the region loc
    // files (RegionCache.locRegionData, was MapData.objects) on four planes, the per-plane network
    // keep-alive (MenuProcessor.flushNetwork(false), was LoadingScreen.update()), the region id list
    // (SoundStream.sampleBuffer, was RegionIds.ids) and the loc placer PlayerMenuBuilder.drawScene
    // (rj.F, the same arguments and its guard -54; was ObjectLoader.loadChunk).
    static void loadInstanceChunks(boolean baseLevelOnly,
            byte flag,
            WorldView view) {
        try {
            int guard = 85 % ((-17 - flag) / 59);
            byte[][] regionData;
            int planeCount;
            if (SceneTiles.extendedMode
                    && baseLevelOnly) {
                // In the extended mode, a base-level load reads the extended loc files for one
                // plane only.
                regionData = ExtendedLocData.locData;
                planeCount = 1;
            } else {
                planeCount = 4;
                regionData = RegionCache.locRegionData;
            }
            // Each of the 13 by 13 chunks of each plane carries a packed template, and -1 marks a
            // chunk with no template.
            for (int plane = 0; plane < planeCount; plane++) {
                MenuProcessor.flushNetwork(false);
                for (int chunkX = 0; ~chunkX > -14; chunkX++) {
                    for (int chunkY = 0; -14 < ~chunkY; chunkY++) {
                        int chunk = ObjectDefinition.collisionFlags[plane][chunkX][chunkY];
                        if (0 != ~chunk) {
                            // packed template: source plane, rotation and source chunk coordinates
                            int sourcePlane = chunk >> 24 & 3;
                            if (!baseLevelOnly || sourcePlane == 0) {
                                // The word holds rotation in bits 1-2, source Y in bits 3-13,
                                // source X in bits 14-23 and source plane in bits 24-25.
                                int rotation = (chunk & 6) >> 1;
                                int sourceX = chunk >> 14 & 0x3ff;
                                int sourceY = chunk >> 3 & 0x7ff;
                                // Region id is (sourceX / 8) << 8 plus sourceY / 8; e.g. sourceX
                                // 403, sourceY 416 gives 50*256 + 52 = 12852, and the in-region
                                // offsets are 8*(403&7) = 24 and 8*(416&7) = 0.
                                int regionId = sourceY / 8 + (sourceX / 8 << 8);
                                // Only the first listed region with a matching id and loaded data
                                // is placed, because of the break; a region with no data is
                                // skipped.
                                for (int index = 0; ~SoundStream.sampleBuffer.length < ~index; index++) {
                                    if (~SoundStream.sampleBuffer[index] == ~regionId && null != regionData[index]) {
                                        // Destination is the chunk's tile corner (8 tiles per
                                        // chunk), and the source corner is given within the
                                        // matched region.
                                        PlayerMenuBuilder.drawScene(view.collisionMaps,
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
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "t.J(" + baseLevelOnly + "," + flag + ")");
        }
    }

    /**
     * Clears fields so later reads see null; the frame buffer is reset only if one exists.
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
            throw ErrorReporter.wrap(e,
                    "t.F(" + flag + ")");
        }
    }

    static boolean debugEnabled = false;

    static int opcode = 0;

    static boolean dirty;

    static boolean flushPending;

    static int[] pixelPool = new int[50];

    static String memoryStatusText = "Allocated memory";

    /**
     * A tag counts as valid only when it is nonzero and bit 19 is clear, e.g. 0x80000 fails and
     * 0x40000 passes.
     */
    public static boolean isValidKey(long tag) {
        return 0L != tag && !isBit19Set(tag);
    }

    // Tests bit 19 of an object tag.
    static boolean isBit19Set(long tag) {
        return (int) (tag >>> 19 & 1L) == 1;
    }

    /**
     * Marks the objects on one tile: first the primary key (walls and their sprites), then the
     * secondary key (diagonal type 9 or a sprite), then the ground object key (sprite only). The
     * tile must lie within 0..104 of the scene offset on both axes, or nothing is drawn.
     */
    static final void drawTileOverlay(int plane, int x, int y, int defaultColor, int validColor) {
        SceneTiles scene = Client.topLevelWorldView.scene;
        int sceneOffset = Client.getSceneOffset();
        int localX = x - sceneOffset;
        int localY = y - sceneOffset;
        if (localX >= 0 && localX <= 104 && localY >= 0 && localY <= 104) {
            long tag = scene.getTileKey(plane, x, y);
            if (0L != tag) {
                int attr = scene.getTileAttr(plane, x, y, tag);
                int rotation = attr >> 6 & 3;
                int type = attr & 31;
                int lineColor = defaultColor;
                // The wall line uses validColor for a valid tag and defaultColor otherwise.
                if (isValidKey(tag)) {
                    lineColor = validColor;
                }

                int[] pixels = ClipDrawing.pixels;
                // Each tile covers 4 by 4 pixels in a 512-wide buffer whose origin sits at (48,
                // 48); 24624 is 48*512+48, and Y is flipped with 103 - localY. E.g. localX 10,
                // localY 100 gives 40 + 3*2048 + 24624 = 30808, which is row 60, column 88.
                int offset = localX * 4 + (103 - localY) * 512 * 4 + 24624;
                ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
                // When ambientSoundRadiusMin is not -1 it is used as an index into
                // Client.mapSceneSprites, and a sprite is drawn in place of lines.
                if (def.ambientSoundRadiusMin != -1) {
                    AbstractSprite sprite = Client.mapSceneSprites == null ? null : Client.mapSceneSprites[def.ambientSoundRadiusMin];
                    if (sprite != null) {
                        // Centres the sprite on the object's footprint of 4 pixels per tile, e.g.
                        // sizeX 2 with a 6-pixel sprite gives (8-6)/2 = 1.
                        int offsetX = (def.sizeX * 4 - sprite.width) / 2;
                        int offsetY = (def.sizeY * 4 - sprite.height) / 2;
                        if (Options.alphaEnabled) {
                            sprite.draw(localX * 4 + 48 + offsetX - 0 - 0, 48 + (104 - localY - def.sizeY) * 4 + offsetY - 0 - 0);
                        } else {
                            sprite.draw(localX * 4 + 48 + offsetX, 48 + (104 - localY - def.sizeY) * 4 + offsetY);
                        }
                    }
                } else {
                    // Shapes 0 and 2 draw one edge of the 4x4 cell: rotation 0 the left column, 1
                    // the top row, 2 the right column, 3 the bottom row; +512 steps down a row.
                    if (type == 0 || type == 2) {
                        if (rotation == 0) {
                            pixels[offset] = lineColor;
                            pixels[offset + 512] = lineColor;
                            pixels[offset + 1024] = lineColor;
                            pixels[offset + 1536] = lineColor;
                        } else if (rotation == 1) {
                            pixels[offset] = lineColor;
                            pixels[offset + 1] = lineColor;
                            pixels[offset + 2] = lineColor;
                            pixels[offset + 3] = lineColor;
                        } else if (rotation == 2) {
                            pixels[offset + 3] = lineColor;
                            pixels[offset + 512 + 3] = lineColor;
                            pixels[offset + 1024 + 3] = lineColor;
                            pixels[offset + 1536 + 3] = lineColor;
                        } else if (rotation == 3) {
                            pixels[offset + 1536] = lineColor;
                            pixels[offset + 1536 + 1] = lineColor;
                            pixels[offset + 1536 + 2] = lineColor;
                            pixels[offset + 1536 + 3] = lineColor;
                        }
                    }

                    // Shape 3 marks a single corner pixel, turning clockwise from top-left as
                    // rotation rises.
                    if (type == 3) {
                        if (rotation == 0) {
                            pixels[offset] = lineColor;
                        } else if (rotation == 1) {
                            pixels[offset + 3] = lineColor;
                        } else if (rotation == 2) {
                            pixels[offset + 1536 + 3] = lineColor;
                        } else if (rotation == 3) {
                            pixels[offset + 1536] = lineColor;
                        }
                    }

                    // Shape 2 also draws the edge one step clockwise from its first, so it forms
                    // an L-shaped corner.
                    if (type == 2) {
                        if (rotation == 3) {
                            pixels[offset] = lineColor;
                            pixels[offset + 512] = lineColor;
                            pixels[offset + 1024] = lineColor;
                            pixels[offset + 1536] = lineColor;
                        } else if (rotation == 0) {
                            pixels[offset] = lineColor;
                            pixels[offset + 1] = lineColor;
                            pixels[offset + 2] = lineColor;
                            pixels[offset + 3] = lineColor;
                        } else if (rotation == 1) {
                            pixels[offset + 3] = lineColor;
                            pixels[offset + 512 + 3] = lineColor;
                            pixels[offset + 1024 + 3] = lineColor;
                            pixels[offset + 1536 + 3] = lineColor;
                        } else if (rotation == 2) {
                            pixels[offset + 1536] = lineColor;
                            pixels[offset + 1536 + 1] = lineColor;
                            pixels[offset + 1536 + 2] = lineColor;
                            pixels[offset + 1536 + 3] = lineColor;
                        }
                    }
                }
            }

            tag = scene.getSecondaryTileKey(plane, x, y);
            if (0L != tag) {
                int attr = scene.getTileAttr(plane, x, y, tag);
                int rotation = attr >> 6 & 3;
                int type = attr & 31;
                ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
                if (def.ambientSoundRadiusMin != -1) {
                    AbstractSprite sprite = Client.mapSceneSprites == null ? null : Client.mapSceneSprites[def.ambientSoundRadiusMin];
                    if (sprite != null) {
                        int offsetX = (def.sizeX * 4 - sprite.width) / 2;
                        int offsetY = (def.sizeY * 4 - sprite.height) / 2;
                        if (Options.alphaEnabled) {
                            sprite.draw(localX * 4 + 48 + offsetX, 48 + (104 - localY - def.sizeY) * 4 + offsetY);
                        } else {
                            sprite.draw(localX * 4 + 48 + offsetX, 48 + (104 - localY - def.sizeY) * 4 + offsetY);
                        }
                    }
                } else if (type == 9) {
                    int lineColor = 15658734;
                    if (isValidKey(tag)) {
                        lineColor = 15597568;
                    }

                    int[] pixels = ClipDrawing.pixels;
                    int offset = localX * 4 + (103 - localY) * 512 * 4 + 24624;
                    // Rotations 0 and 2 draw from bottom-left to top-right, and 1 and 3 draw from
                    // top-left to bottom-right, one pixel per row.
                    if (rotation == 0 || rotation == 2) {
                        pixels[offset + 1536 + 0] = lineColor;
                        pixels[offset + 1024 + 1] = lineColor;
                        pixels[offset + 512 + 2] = lineColor;
                        pixels[offset + 3] = lineColor;
                    } else {
                        pixels[offset + 0] = lineColor;
                        pixels[offset + 512 + 1] = lineColor;
                        pixels[offset + 1024 + 2] = lineColor;
                        pixels[offset + 1536 + 3] = lineColor;
                    }
                }
            }

            // The ground object key is read from MapTile and not from scene; only its sprite form
            // is drawn.
            tag = MapTile.groundObjectKey(plane, x, y);
            if (tag != 0L) {
                ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
                if (def.ambientSoundRadiusMin != -1) {
                    AbstractSprite sprite = Client.mapSceneSprites == null ? null : Client.mapSceneSprites[def.ambientSoundRadiusMin];
                    if (sprite != null) {
                        int offsetX = (def.sizeX * 4 - sprite.width) / 2;
                        int offsetY = (def.sizeY * 4 - sprite.height) / 2;
                        if (Options.alphaEnabled) {
                            sprite.draw(localX * 4 + 48 + offsetX, 48 + (104 - localY - def.sizeY) * 4 + offsetY);
                        } else {
                            sprite.draw(localX * 4 + 48 + offsetX, 48 + (104 - localY - def.sizeY) * 4 + offsetY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the sprite data cannot be read from archive/fileId, and otherwise returns
     * element 0 of what LoaderThread.buildModels produces.
     */
    static PixelSprite loadPixelSprite(Archive archive, int fileId, boolean preload) {
        try {
            if (!Client.readSpriteData(archive, fileId)) {
                return null;
            } else {
                if (preload) {
                }
                return LoaderThread.buildModels()[0];
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "na.GB(" + (archive != null ? "{...}" : "null") + "," + fileId + "," + preload + ")");
        }
    }

    /**
     * Sets memoryStatusText and pixelPool to null; the argument is used only in the error message.
     */
    public static void releaseMemory(int i) {
        try {
            memoryStatusText = null;
            pixelPool = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "na.R(" + i + ")");
        }
    }

    /**
     * Renders an item model into a new spriteWidth x spriteHeight sprite. It may first build a
     * template sprite by calling itself with skipAlpha true, so that result is a plain PixelSprite
     * and the cast holds. It returns null if the model, a template or the angle lookup is missing.
     */
    static AbstractSprite loadSprite(int shadowColor, boolean skipAlpha, int itemId, boolean enlarged, int border, int amount, int spriteWidth, int spriteHeight, int amountMode) {
        try {
            ItemDefinition itemDef = ItemDefinition.fromItemId(itemId);
            int negativeAmount = 0;
            // Amounts below -1 are made positive and flagged, so they still pick a count variant
            // but never get drawn as text; -1 stays as it is.
            if (amount < -1) {
                negativeAmount = 1;
                amount *= -1;
            }
            // For amounts above 1, the last nonzero threshold among the first 10 that amount
            // reaches picks countCo2; e.g. thresholds {2,3,4,5} with amount 4 pick index 2.
            if (~amount < -2 && itemDef.countCo2 != null) {
                int countItemId = -1;
                for (int index = 0; -11 < ~index; index++) {
                    if (index < itemDef.countAmounts.length && ~amount <= ~itemDef.countAmounts[index] && itemDef.countAmounts[index] != 0) {
                        countItemId = itemDef.countCo2[index];
                    }
                }
                if (0 != ~countItemId) {
                    itemDef = ItemDefinition.fromItemId(countItemId);
                }
            }
            RenderModel model = itemDef.getModel2(18206);
            if (null == model) {
                return null;
            }
            PixelSprite templateSprite = null;
            if (itemDef.linkedNoteId != -1) {
                // The template for linkedNoteId is always rendered enlarged, with border 1, amount
                // 10 and no shadow.
                templateSprite = (PixelSprite) loadSprite(0, true, itemDef.boughtId2, true, 1, 10, spriteWidth, spriteHeight, 0);
                if (null == templateSprite) {
                    return null;
                }
            } else if (itemDef.boughtTemplateId != -1) {
                templateSprite = (PixelSprite) loadSprite(shadowColor, true, itemDef.boughtId, false, border, amount, spriteWidth, spriteHeight, 0);
                if (null == templateSprite) {
                    return null;
                }
            } else if (itemDef.placeholderTemplateId != -1) {
                templateSprite = (PixelSprite) loadSprite(0, true, itemDef.placeholderId2, false, 0, amount, spriteWidth, spriteHeight, 0);
                if (null == templateSprite) {
                    return null;
                }
            }
            int[] pixels = ClipDrawing.pixels;
            int width = ClipDrawing.width;
            int height = ClipDrawing.height;
            float[] depthBuffer = SceneRasterizer.depthBuffer;
            // Saves the clip bounds, pixels, size and depth buffer so the restore near the end can
            // put the global target back.
            int[] bounds = new int[4];
            BitUtil.iconRendering = true;
            ClipDrawing.saveClip(bounds);
            PixelSprite sprite = new PixelSprite(spriteWidth, spriteHeight);
            ClipDrawing.setTarget(sprite.pixels, spriteWidth, spriteHeight, null);
            Renderer.loadShaders();
            // spriteHeight >> 1 is used as both centre coordinates.
            int center = spriteHeight >> 1;
            Renderer.setViewportCenter(center, center);
            Renderer.rasterGouraudLowRes = false;
            // A placeholder template is drawn first, beneath the model, and is refreshed first in
            // GPU mode.
            if (itemDef.placeholderTemplateId != -1) {
                if (Client.isGpuMode && templateSprite != null) {
                    templateSprite.refresh();
                }

                if (templateSprite != null) {
                    templateSprite.draw(0, 0);
                }
            }

            int modelZoom = itemDef.modelZoom;
            // Zoom is scaled by 32/spriteWidth unless the width is 36, e.g. 1000 at width 64
            // becomes 500. It is then multiplied by 1.5 when enlarged (500 becomes 750), or by
            // 1.04 for border 2.
            if (spriteWidth != 36) {
                modelZoom = modelZoom * 32 / spriteWidth;
            }

            if (enlarged) {
                modelZoom = (int) ((double) modelZoom * 1.5D);
            } else if (border == 2) {
                modelZoom = (int) ((double) modelZoom * 1.04D);
            }

            if (itemDef.xan2d <= Renderer.cosTable.length && itemDef.xan2d <= Renderer.sinTable.length) {
                // Table values times zoom, shifted right by 16, give the vertical and depth
                // offsets for the pitch xan2d.
                int cosZoom = Renderer.cosTable[itemDef.xan2d] * modelZoom >> 16;
                int sinZoom = Renderer.sinTable[itemDef.xan2d] * modelZoom >> 16;
                model.renderRotated(0, itemDef.yan2d, itemDef.zan2d, itemDef.xan2d,
                        itemDef.offsetX, sinZoom - (model.getModelHeight() / 2 - itemDef.offsetY),
                        cosZoom + itemDef.offsetY, -1L);
                // Border 1 fills the outline with colour 1; border 2 then also fills with
                // 16777215.
                if (border >= 1) {
                    sprite.fillBorder(1);
                    if (border >= 2) {
                        sprite.fillBorder(16777215);
                    }
                }

                if (shadowColor != 0) {
                    sprite.addShadow(shadowColor);
                }

                // Targets the item sprite again, since the rendering and border steps above may
                // have drawn into it.
                ClipDrawing.setTarget(sprite.pixels, spriteWidth, spriteHeight, null);
                if (0 != ~itemDef.linkedNoteId) {
                    // The linked-note template is drawn on top of the item sprite, which stays the
                    // result.
                    templateSprite.draw(0, 0);
                } else if (-1 != itemDef.boughtTemplateId) {
                    // Draw the item onto its template, which becomes the result
                    ClipDrawing.setTarget(templateSprite.pixels, spriteWidth, spriteHeight, depthBuffer);
                    sprite.draw(0, 0);
                    sprite = templateSprite;
                }

                // With any of these settings on, an amount of -1 becomes 0, so the text check
                // below can then draw it.
                if ((GameSettings.flags[701] || GameSettings.flags[735] || GameSettings.flags[300] && MenuProcessor.configs[1777] == 1) && amount == -1) {
                    amount = 0;
                }

                // Text is drawn for amount modes 1 and 2 only, for stackable items or amounts
                // other than 1, and never for -1 or negated amounts. It appears at (0, 9) in
                // colour 16776960.
                if ((amountMode == 1 || amountMode == 2) && (itemDef.isStackable() || amount != 1) && amount != -1 && negativeAmount == 0) {
                    Client.getSmallFont().drawString(GameUtil.formatAmount(amount), 0, 9, 16776960, 1);
                }

                // Restores the saved target and clip, reloads shaders and resets both flags before
                // returning, in that order.
                ClipDrawing.setTarget(pixels, width, height, depthBuffer);
                ClipDrawing.restoreClipState(bounds);
                Renderer.loadShaders();
                Renderer.rasterGouraudLowRes = true;
                BitUtil.iconRendering = false;
                return Options.alphaEnabled && !skipAlpha ? new AlphaWrapper(sprite) : sprite;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            // Clears the icon flag before wrapping, so a failed render does not leave
            // iconRendering set.
            BitUtil.iconRendering = false;
            throw ErrorReporter.wrap(e, "na.WA(" + shadowColor + "," + skipAlpha + "," + itemId + "," + enlarged + "," + border + "," + amount + "," + spriteWidth + "," + spriteHeight + ")");
        }
    }

    /**
     * Runs the shared TaskRunner only when flag is 0; any other value does nothing.
     */
    static void processTasks(int flag) {
        try {
            if (flag == 0) {
                TaskRunner.instance.run();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "t.H(" + flag + ")");
        }
    }

    static boolean walkToObject(byte flag,
            long tag,
            int tileY,
            int tileX,
            WorldView view) {
        try {
            int objectFlags =
                    SceneTiles.getObjectFlags(Client.localPlayer.getPlane(),
                            tileX,
                            tileY,
                            tag,
                            view.scene);
            // Shape and rotation come from the object's flag word on the local player's current
            // plane.
            int type = SceneTiles.getShape(objectFlags);
            if (flag != 39) {
                processTasks(-62);
            }
            int rotation = SceneTiles.getRotation(objectFlags);
            int objectId = ObjectHash.idFromHash(tag);
            // Shapes other than 10, 11 and 22 path to the object's tile edge using shape+1 and
            // rotation, with no size or mask.
            if (type != 10 && ~type != -12 && type != 22) {
                WidgetUtil.findPath(0,
                        1 + type,
                        0,
                        Client.localPlayer.pathY[0],
                        tileY,
                        true,
                        0,
                        rotation,
                        tileX,
                        2,
                        0,
                        Client.localPlayer.pathX[0],
                        view);
            } else {
                ObjectDefinition definition = ObjectDefinition.getDefinition(objectId);
                int sizeX;
                int sizeY;
                // Rotations 1 and 3 swap the footprint, e.g. a 2x3 object becomes 3x2.
                if (-2 == ~rotation || ~rotation == -4) {
                    sizeX = definition.sizeY;
                    sizeY = definition.sizeX;
                } else {
                    sizeX = definition.sizeX;
                    sizeY = definition.sizeY;
                }
                int mask = definition.clipType;
                if (-1 != ~rotation) {
                    // rotate the 4-bit blocking mask
                    mask = (mask << rotation & 0xf) + (mask >> -rotation + 4);
                }
                WidgetUtil.findPath(sizeX,
                        0,
                        mask,
                        Client.localPlayer.pathY[0],
                        tileY,
                        true,
                        sizeY,
                        0,
                        tileX,
                        2,
                        0,
                        Client.localPlayer.pathX[0],
                        view);
            }
            // Puts the click cross of type 2 at the mouse click, and the method reports success
            // whatever the path search did.
            ClientGameTick.crossX = MouseInput.clickX;
            ClientGameTick.crossIndex =
                    0;
            ClientGameTick.crossType =
                    2;
            ClientGameTick.crossY = MouseInput.clickY;
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "t.D(" + flag + "," + tag + "," + tileY + "," + tileX + ")");
        }
    }
}
