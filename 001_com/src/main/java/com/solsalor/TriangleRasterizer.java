package com.solsalor;

final class TriangleRasterizer extends TextureOperation {

    static String colorTag = "<col=ff9040>";

    static float scale;

    static int[] scratch;

    private int minColor;

    private int maxColor;

    public TriangleRasterizer() {
        super(1, false);
        // These defaults hold until readState sets the bounds.
        minColor = 0;
        maxColor = 4096;
    }

    public static void reset(int check) {
        try {
            scratch = null;
            if (check == 11597) {
                colorTag = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.B(")).append(check).append(')').toString());
        }
    }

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
                scratch = null;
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

    @Override
    void decode(int opcode, Buffer packet, boolean flag) {
        try {
            // Opcode 0 sets minColor and 1 sets maxColor. Opcode 2 sets monochrome when the byte
            // equals 1; other opcodes are ignored.
            if (0 == opcode) {
                minColor = packet.readUnsignedShort();
            } else if (1 != opcode) {
                if (2 == opcode) {
                    monochrome = packet.readUnsignedByte() == 1;
                }
            } else {
                maxColor = packet.readUnsignedShort();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.A(")).append(opcode).append(',').append(packet != null ? "{...}" : "null").append(',').append(flag).append(')').toString());
        }
    }

    // Clamps each of the three input channels to [minColor, maxColor].
    @Override
    int[][] getColourOutput(int check, int row) {
        try {
            if (check != -1) {
                rasterize(2, -7, -114, true, -24, 102, -125);
            }
            int[][] table = colourCache.getRows((byte) -119, row);
            if (colourCache.dirty) {
                int[][] source = getColourInput(row, 0, (byte) -124);
                int[] sourceMax = source[1];
                int[] sourceMid = source[2];
                int[] sourceMin = source[0];
                int[] outMin = table[0];
                int[] outMax = table[1];
                int[] outMid = table[2];
                // ~size < ~index is index < TextureOperation.width.
                for (int index = 0; ~TextureOperation.width < ~index; index++) {
                    int maxV = sourceMax[index];
                    int minV = sourceMin[index];
                    int midV = sourceMid[index];
                    // This is minColor <= minV. With the defaults 0 and 4096, 5000 becomes 4096
                    // and -3 becomes 0. If minColor exceeds maxColor, values below minColor get
                    // minColor and all others get maxColor.
                    if (~minColor >= ~minV) {
                        outMin[index] = Math.min(minV, maxColor);
                    } else {
                        outMin[index] = minColor;
                    }
                    if (minColor > maxV) {
                        outMax[index] = minColor;
                    } else {
                        outMax[index] = Math.min(maxV, maxColor);
                    }
                    if (midV >= minColor) {
                        outMid[index] = Math.min(maxColor, midV);
                    } else {
                        outMid[index] = minColor;
                    }
                }
            }
            return table;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.T(")).append(check).append(',').append(row).append(')').toString());
        }
    }

    @Override
    int[] getMonochromeOutput(int row, byte check) {
        try {
            // A check from -5 to 65 makes the divisor zero. The ArithmeticException is a
            // RuntimeException and is wrapped below.
            int guard = -52 % ((check - 30) / 36);
            int[] column = monoCache.getRow(-16409, row);
            if (monoCache.dirty) {
                int[] values = getMonochromeInput(0, row, 32755);
                // This is the single-channel form of the clamp in getColourOutput.
                for (int index = 0; index < TextureOperation.width; index++) {
                    int v = values[index];
                    if (minColor > v) {
                        column[index] = minColor;
                    } else {
                        column[index] = Math.min(maxColor, v);
                    }
                }
            }
            return column;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, (new StringBuilder("aj.D(")).append(row).append(',').append(check).append(')').toString());
        }
    }
}
