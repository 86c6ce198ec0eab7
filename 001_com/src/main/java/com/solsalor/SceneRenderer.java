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
    private final NodeHashTable nodeTable;
    private HashNode cursor;
    private int bucketIndex = 0;

    SceneRenderer(NodeHashTable nodeTable) {
        this.nodeTable = nodeTable;
    }

    public static void clearCaches() {
        pixelBuffer = null;
        modelCache = null;
        spriteCache = null;
        sprites = null;
    }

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

    /**
     * Walks every node once. Buckets are sentinel heads of circular chains, and cursor holds the
     * next node to return from bucket bucketIndex - 1.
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
            // The ~ test means bucketIndex >= nodeTable.count. Once every bucket is scanned this
            // returns null, and it keeps returning null until firstNode resets it.
            if (~nodeTable.count >= ~bucketIndex) {
                return null;
            }
            // An empty bucket's head links back to itself, so the loop skips it.
            next = nodeTable.buckets[bucketIndex++].next;
        } while (next == nodeTable.buckets[-1 + bucketIndex]);
        cursor = next.next;
        return next;
    }

    HashNode firstNode() {
        bucketIndex = 0;
        return nextNode();
    }
}
