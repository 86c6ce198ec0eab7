package com.solsalor;

/**
 * Holds the lower and upper bounds, in minColor and maxColor, that both outputs clamp each input
 * value to.
 */
final class TriangleRasterizer extends TextureOperation {

    static String colorTag = "<col=ff9040>";

    static float scale;

    static int[] scratch;

    private int minColor;

    private int maxColor;

    /**
     * With the defaults 0 and 4096, an input of 5000 comes out as 4096 and -10 comes out as 0.
     */
    public TriangleRasterizer() {
        super(1, false);
        minColor = 0;
        maxColor = 4096;
    }

    /**
     * Always drops the scratch array, but clears colorTag only when check equals 11597.
     */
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
            // The cached rows are returned unchanged unless the cache marks them dirty, so the
            // clamp runs only when the row is first produced or invalidated.
            int[][] table = colourCache.getRows((byte) -119, row);
            if (colourCache.dirty) {
                int[][] source = getColourInput(row, 0, (byte) -124);
                // Each input channel is written to the output channel with the same index (0 to 0,
                // 1 to 1, 2 to 2), whatever the local names suggest.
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
                    // Since ~a >= ~b is a <= b, this tests minV >= minColor. With minColor 512 and
                    // maxColor 3000, a value of 3500 becomes 3000 and 100 becomes 512.
                    if (~minColor >= ~minV) {
                        outMin[index] = Math.min(minV, maxColor);
                    } else {
                        outMin[index] = minColor;
                    }
                    // If minColor exceeds maxColor, values at or above minColor come out as
                    // maxColor and values below it come out as minColor.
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
            // Integer division makes the divisor zero for check from -5 to 65, so those values
            // throw ArithmeticException, which the catch below wraps.
            int guard = -52 % ((check - 30) / 36);
            int[] column = monoCache.getRow(-16409, row);
            if (monoCache.dirty) {
                // Values are read from input 0, and only the first TextureOperation.width entries
                // are clamped into the cached row.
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
