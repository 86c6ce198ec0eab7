package com.solsalor;

/**
 * Static members that stood in {@link SceneRenderer} and that nothing calls, moved here unchanged: the
 * tile tag lookup, the letterbox fill around the viewport and the indexed sprite read (the task
 * runner step and the walk to an object are back in SceneRenderer). The names they read (TileObject,
 * ViewportLayout, CanvasMetrics, HostContainer, GameFrame, GameLoader, ImageDecoder) exist in no
 * file, so this file stays out of the build until they do. loadInstanceChunks is the fixed-chunk loc
 * pass that LoadingState.decodeFixed holds under the built names (rebuildScene now calls that); its
 * own names (ClientSettings, LowDetailMapData, LoadingScreen, RegionIds, ObjectLoader) exist in no file.
 * readChecked and loadAlphaImage read through Codec, ImageDecoder and AlphaImage, in no file either;
 * loadPixelSprite no longer calls loadAlphaImage (a read of file -93 from no archive on preload).
 */
final class SceneRendererStatics {

    /**
     * Returns 0 when the tile or its object is absent.
     */
    static long getTileTag(int plane, int x, int y, SceneTiles tiles) {
        TileObject tile = tiles.grid[plane][x][y];
        return tile != null && tile.object != null ? tile.object.hash : 0L;
    }

    // Fills the canvas area around the viewport with black bars.
    static void drawLetterbox() {
        int topMargin = ViewportLayout.yOffset;
        int leftMargin = ViewportBounds.xOffset;
        // Space below the viewport. For example, canvas height 600, top offset 0 and viewport
        // height 503 give 97.
        int bottomMargin = -Client.viewportHeight + (GameCanvas.height - topMargin);
        int rightMargin = -leftMargin + CanvasMetrics.width - Client.viewportWidth;
        if (leftMargin > 0 || rightMargin > 0 || topMargin > 0 || bottomMargin > 0) {
            try {
                Container container;
                if (null != HostContainer.container) {
                    container = HostContainer.container;
                } else if (GameFrame.frame == null) {
                    container = GameLoader.instance.canvas;
                } else {
                    container = GameFrame.frame;
                }
                int insetLeft = 0;
                int insetTop = 0;
                // Frame insets (border, title bar) shift the drawing only when painting on the
                // frame itself.
                if (GameFrame.frame == container) {
                    Insets insets = GameFrame.frame.getInsets();
                    insetLeft = insets.left;
                    insetTop = insets.top;
                }
                Graphics graphics = ((Container) container).getGraphics();
                graphics.setColor(Color.black);
                if (leftMargin > 0) {
                    graphics.fillRect(insetLeft, insetTop, leftMargin, GameCanvas.height);
                }
                if (topMargin > 0) {
                    graphics.fillRect(insetLeft, insetTop,
                            CanvasMetrics.width,
                            topMargin);
                }
                if (rightMargin > 0) {
                    graphics.fillRect(-rightMargin + insetLeft
                            + CanvasMetrics.width,
                            insetTop, rightMargin, GameCanvas.height);
                }
                if (bottomMargin > 0) {
                    graphics.fillRect(insetLeft, -bottomMargin + insetTop + GameCanvas.height,
                            CanvasMetrics.width,
                            bottomMargin);
                }
            } catch (Exception e) {
            }
        }
    }

    static IndexedSprite loadSpriteOrNull(int marker, boolean valid, int fileId, Archive archive) {
        try {
            if (!valid) {
                readChecked(null, null, -64, -40, 23, false, false);
            }
            return Client.isReady(archive, fileId) ? ImageDecoder.readSprite() : null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "na.MA(" + marker + "," + valid + "," + fileId + "," + (archive != null ? "{...}" : "null") + ")");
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
                        int chunk = ObjectDefinition.collisionFlags[plane][chunkX][chunkY];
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
            throw ErrorReporter.wrap(e,
                    "t.J(" + baseLevelOnly + "," + flag + ")");
        }
    }

    static int readChecked(Buffer primary, Buffer secondary, int check, int secondId, int firstId, boolean negateSecond, boolean negateFirst) {
        try {
            // The first decode gets check - 5638. With the expected check of 5730, that value is
            // 92.
            int result = Codec.decode(secondary, firstId, check - 5638, primary, negateFirst);
            if (result != 0) {
                return negateFirst ? -result : result;
            }
            // Any check other than 5730 stops here and returns -76 without a second decode.
            if (check != 5730) {
                return -76;
            }
            if (secondId == -1) {
                return negateFirst ? -0 : 0;
            }
            // With check 5730, this argument is 5730 ^ 0x1613 = 113.
            int value = Codec.decode(secondary, secondId, check ^ 0x1613, primary, negateSecond);
            return negateSecond ? -value : value;
        } catch (RuntimeException e) {
            // The message records the arguments, but a buffer appears only as null or "{...}".
            throw ErrorReporter.wrap(e, "na.D(" + (primary != null ? "{...}" : "null") + "," + (secondary != null ? "{...}" : "null") + "," + check + "," + secondId + "," + firstId + "," + negateSecond + "," + negateFirst + ")");
        }
    }

    static AlphaImage loadAlphaImage(int marker, boolean valid, int fileId, Archive archive) {
        try {
            if (!valid) {
                readChecked(null, null, -64, -40, 23, false, false);
            }
            return Client.isReady(archive, fileId) ? ImageDecoder.readAlphaImage((byte) 82) : null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "na.MA(" + marker + "," + valid + "," + fileId + "," + (archive != null ? "{...}" : "null") + ")");
        }
    }
}
