package com.solsalor;

/**
 * Static members that stood in {@link TriangleRasterizer} (the clamp texture operation):
 * sampleColor, applyView, rasterize (a filled ring drawn row by row) and resetScene, and the guard that stood at the
 * top of getColourOutput (every caller passes -1 there, so it never ran). Nothing else calls them, and what they use
 * is declared in no file (Widget2.findSlot, ViewState.cameraMatrix, R.assertRange, EdgeBuffer.rowEdges,
 * ConfigLimits.count, ServerConfigs.flags, ConfigTracker.buffer, ScratchBuffer), so this file stays out of the build.
 * Found under a built name, not yet edited: SpanTable.spans is RasterBuffer.rows (rasterize draws each row as
 * SpriteLoader.fillSpan(row, left, right, colour), as the ring fill SpanBuffers.fillSpans does). resetScene zeroes
 * ServerConfigs.flags[i] beside MenuProcessor.configs[i] where the
 * entry ObjectCache.getOrLoad gives has pendingValue 0, for i below ConfigLimits.count, and renews
 * ConfigTracker.buffer: no file declares or fills a second varp array (Client.getServerVarps gives null), that
 * count or that table, so it stays, and sampleColor and applyView, which call it, with it.
 */
final class TriangleRasterizerStatics {

    static int sampleColor(byte shift, int index, Widget2 widget) {
        try {
            if (shift < 4) {
                resetScene();
            }
            // Returns -1 when the slot has no value for index and widget has no overrides. It also
            // returns -1 when slotValues is null or index is not below its length, since ~a > ~b
            // is a < b.
            return !Widget2.findSlot(widget).hasValue(index) && null == widget.overrides ? -1 : null != widget.slotValues && ~index > ~widget.slotValues.length ? widget.slotValues[index] : -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.F(")).append(shift).append(',').append(index).append(',').append(widget != null ? "{...}" : "null").append(')').toString());
        }
    }

    static void applyView(int check, int viewport) {
        try {
            ViewState.cameraMatrix.setViewport(viewport);
            if (check != 4096) {
                resetScene();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.E(")).append(check).append(',').append(viewport).append(')').toString());
        }
    }

    // Draws a filled ring with midpoint circle stepping: outer spans use color, the inner part uses fill.
    static void rasterize(int color, int offset, int tableIndex, boolean clear, int fill, int radius, int center) {
        try {
            R.assertRange(radius, 4);
            // The inner radius is never negative. Radius 10 with offset 3 gives 7; offset 12 gives
            // 0, so leftStart equals rightStart and the fill span has zero width.
            int clampedOffset = radius - offset;
            if (clampedOffset < 0) {
                clampedOffset = 0;
            }
            int errA = -radius;
            int y = radius;
            int leftBound = clampedOffset;
            int errB = -clampedOffset;
            int stepA = -1;
            int x = 0;
            int[] row = SpanTable.spans[tableIndex];
            int rightStart = center + clampedOffset;
            int stepB = -1;
            int leftStart = -clampedOffset + center;
            // The center row is drawn here, before the loop, which only steps to rows above and
            // below it.
            SpriteLoader.fillSpan(row, -radius + center, leftStart, color);
            SpriteLoader.fillSpan(row, leftStart, rightStart, fill);
            SpriteLoader.fillSpan(row, rightStart, center + radius, color);
            if (!clear) {
                TriangleRasterizer.scratch = null;
            }
            // ~x > ~y is x < y, because bitwise NOT reverses order. The loop walks one octant
            // until x meets y and draws the mirrored rows as it goes.
            while (~x > ~y) {
                stepA += 2;
                errB += stepA;
                // This is errB >= 0 and leftBound >= 1. The inner circle steps inward here, and
                // the x where it did so is stored as that row's inner half-width.
                if (~errB <= -1 && ~leftBound <= -2) {
                    EdgeBuffer.rowEdges[leftBound] = x;
                    leftBound--;
                    errB -= leftBound << 1;
                }
                x++;
                stepB += 2;
                errA += stepB;
                if (~errA <= -1) {
                    y--;
                    errA -= y << 1;
                    // This reads as y < clampedOffset. Row y crosses the inner circle, so it gets
                    // color, fill, color using the stored half-width; otherwise it gets a single
                    // color span.
                    if (~clampedOffset < ~y) {
                        int[] rowA = SpanTable.spans[y + tableIndex];
                        int[] rowB = SpanTable.spans[-y + tableIndex];
                        int xa = -x + center;
                        int xb = x + center;
                        int yEdge = EdgeBuffer.rowEdges[y];
                        int ya = -yEdge + center;
                        int yb = yEdge + center;
                        SpriteLoader.fillSpan(rowA, xa, ya, color);
                        SpriteLoader.fillSpan(rowA, ya, yb, fill);
                        SpriteLoader.fillSpan(rowA, yb, xb, color);
                        SpriteLoader.fillSpan(rowB, xa, ya, color);
                        SpriteLoader.fillSpan(rowB, ya, yb, fill);
                        SpriteLoader.fillSpan(rowB, yb, xb, color);
                    } else {
                        int[] rowA = SpanTable.spans[tableIndex + y];
                        int[] rowB = SpanTable.spans[tableIndex - y];
                        int xa = x + center;
                        int xb = center - x;
                        SpriteLoader.fillSpan(rowA, xb, xa, color);
                        SpriteLoader.fillSpan(rowB, xb, xa, color);
                    }
                }
                int[] rowA = SpanTable.spans[tableIndex + x];
                int[] rowB = SpanTable.spans[tableIndex - x];
                int xa = y + center;
                int xb = -y + center;
                if (clampedOffset <= x) {
                    SpriteLoader.fillSpan(rowA, xb, xa, color);
                    SpriteLoader.fillSpan(rowB, xb, xa, color);
                    continue;
                }
                // Rows up to leftBound have no stored inner edge yet, so leftBound itself serves
                // as the half-width.
                int yEdge = x <= leftBound ? leftBound : EdgeBuffer.rowEdges[x];
                int ya = yEdge + center;
                int yb = center - yEdge;
                SpriteLoader.fillSpan(rowA, xb, yb, color);
                SpriteLoader.fillSpan(rowA, yb, ya, fill);
                SpriteLoader.fillSpan(rowA, ya, xa, color);
                SpriteLoader.fillSpan(rowB, xb, yb, color);
                SpriteLoader.fillSpan(rowB, yb, ya, fill);
                SpriteLoader.fillSpan(rowB, ya, xa, color);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.C(")).append(color).append(',').append(offset).append(',').append(tableIndex).append(',').append(clear).append(',').append(fill).append(',').append(radius).append(',').append(center).append(')').toString());
        }
    }

    static void resetScene() {
        // Only entries that load and have pendingValue 0 are zeroed in both arrays; the rest keep
        // their values. The tracker buffer is replaced on every call.
        for (int i = 0; i < ConfigLimits.count; i++) {
            ObjectCache entry = ObjectCache.getOrLoad(i);
            if (null != entry && entry.pendingValue == 0) {
                ServerConfigs.flags[i] = 0;
                MenuProcessor.configs[i] = 0;
            }
        }
        ConfigTracker.buffer = new ScratchBuffer(16);
    }

    /** The guard that stood at the top of TriangleRasterizer.getColourOutput. */
    static void colourOutputGuard(int check) {
            if (check != -1) {
                rasterize(2, -7, -114, true, -24, 102, -125);
            }
    }
}
