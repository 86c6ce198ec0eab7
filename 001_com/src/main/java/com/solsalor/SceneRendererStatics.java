package com.solsalor;

/**
 * Static members that stood in {@link SceneRenderer} and that nothing calls: the
 * letterbox fill around the viewport and the indexed sprite read (the task runner step and the walk
 * to an object are in SceneRenderer). The names they read (ViewportLayout, CanvasMetrics,
 * HostContainer, GameFrame, GameLoader, ImageDecoder) exist in no file, so this file stays out of
 * the build until they do. loadInstanceChunks, the fixed-chunk loc pass, is in SceneRenderer
 * under the built names of its terrain twin RegionLoader.loadRegion, and so is getTileTag, the wall
 * decoration's tag (TileObject is the MapTile there).
 * readChecked and loadAlphaImage read through Codec, ImageDecoder and AlphaImage, in no file either;
 * readChecked (na.D) is no read but a two-key comparison of list entries: CacheStatics.sort calls it
 * as EntryComparator.compare(pivot, entry, 5730, ...), the check it tests, and its Codec.decode is
 * SpanBuffersStatics.compareValues (wb.C: entry, key, check, entry, reversed; 92 and 113 pass its
 * check), all three out of the build with the entry type (ListEntry/Entry) they compare;
 * loadPixelSprite does not call loadAlphaImage (a read of file -93 from no archive on preload).
 */
final class SceneRendererStatics {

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
                graphics.dispose();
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
