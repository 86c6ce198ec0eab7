/*
 * Computes one texture row per index from the shared x and y fraction tables, shaped by an offset
 * decoded from a buffer, and holds static helpers for floor division and for filling a span of a
 * raster row. decode must run before rows are generated for a decoded offset to take effect; until
 * then 585 is used. getMonochromeOutput writes into the row that monoCache hands out. Every method
 * wraps runtime exceptions with ErrorReporter, tagging them with its arguments.
 */
package com.solsalor;

import java.awt.Font;

final class ViewTables extends TextureOperation {

    static int[] cache = new int[5];

    static Font font;

    static boolean flag = true;

    static String label = "Use";

    static volatile int state = 0;

    /**
     * Distance from the 0 and 4096 ends that shapes every row; 2048 - offset is the divisor in all
     * four row formulas, so a decoded 2048 makes them divide by zero.
     */
    private int offset = 585;

    public ViewTables() {
        super(0, true);
    }

    // Divides, rounding toward negative infinity for a positive divisor.
    static int divide(int value, int threshold, int divisor) {
        try {
            if (threshold >= -99) {
                flag = true;
            }

            // sign is 1 for a negative value and 0 otherwise; e.g. value -5, divisor 4 gives -1 +
            // (-4)/4 = -2.
            int sign = value >>> 31;
            return -sign + (sign + value) / divisor;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.E(" + value + ',' + threshold + ',' + divisor + ')');
        }
    }

    public static void reset(int code) {
        try {
            // Clears the static cache, font and label; divide is called only for codes other than
            // -21136, and because its threshold -96 is at least -99 it sets flag.
            cache = null;
            font = null;
            label = null;

            if (code != -21136) {
                divide(-38, -96, -102);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.B(" + code + ')');
        }
    }

    @Override
    int[] getMonochromeOutput(int index, byte mode) {
        try {
            // Throws ArithmeticException, wrapped by the catch, when (mode - 30)/36 is zero, that
            // is for mode from -5 to 65; the quotient is not used.
            int divisor = -76 / ((mode - 30) / 36);
            int[] table = monoCache.getRow(-16409, index);

            // When the cache does not mark the row dirty, it is returned unchanged.
            if (monoCache.dirty) {
                int limit = TextureOperation.yFractions[index];

                // The loop runs while j < TextureOperation.width.
                for (int j = 0; ~TextureOperation.width < ~j; ++j) {
                    int id = TextureOperation.xFractions[j];

                    // Each case is scaled by 4096 through << 12 over 2048 - offset. This first
                    // case needs id strictly between offset and 4096 - offset and limit strictly
                    // within offset of 2048. E.g. offset 585, id 1000, limit 2048 gives 4096 -
                    // (1048 << 12)/1463 = 4096 - 2934 = 1162.
                    if (id > offset && 4096 - offset > id && ~(2048 - offset) > ~limit && ~limit > ~(2048 + offset)) {
                        int t = 2048 - id;
                        table[j] = -(((t < 0 ? -t : t) << 12) / (2048 - offset)) + 4096;
                    } else if (~id < ~(2048 - offset) && id < 2048 + offset) {
                        int t = limit - 2048;
                        table[j] = ((~t <= -1 ? t : -t) - offset << 12) / (2048 - offset);
                    } else if (~limit <= ~offset && ~(4096 - offset) <= ~limit) {
                        if (offset <= id && id <= 4096 - offset) {
                            table[j] = 0;
                        } else {
                            int t = -limit + 2048;
                            table[j] = -(((-1 < ~t ? -t : t) << 12) / (-offset + 2048)) + 4096;
                        }
                    } else {
                        // All remaining cases scale id's distance from 2048 beyond offset.
                        int t = -2048 + id;
                        table[j] = ((t < 0 ? -t : t) - offset << 12) / (2048 - offset);
                    }
                }
            }

            return table;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.D(" + index + ',' + mode + ')');
        }
    }

    @Override
    void decode(int code, Buffer buffer, boolean reset) {
        try {

            // When reset is false, the shared volatile state is set to 99.
            if (!reset) {
                state = 99;
            }

            // Only code 0 reads a value, replacing offset; other codes leave it unchanged.
            if (-1 == ~code) {
                offset = buffer.readValue();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.A(" + code + ',' + (buffer != null ? "{...}" : "null") + ',' + reset + ')');
        }
    }

    // A horizontal span on one raster row between two x bounds (its
    // ScratchTables.values and ArrayMixer.apply are RasterBuffer.rows and SpriteLoader.fillSpan).
    // AbstractRenderer.drawLine draws its horizontal lines with it.
    static void fill(int x, int index, int size, byte mode, int bound) {
        try {

            // This is true when bound <= size, so the smaller of the two is always passed to fillSpan
            // first.
            if (~bound >= ~size) {
                int[] arr = RasterBuffer.rows[index];
                SpriteLoader.fillSpan(arr, bound, size, x);
            } else {
                int[] arr = RasterBuffer.rows[index];
                SpriteLoader.fillSpan(arr, size, bound, x);
            }

            if (mode > -55) {
                fill(99, 100, 74, (byte) 13, 92);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.C(" + x + ',' + index + ',' + size + ',' + mode + ',' + bound + ')');
        }
    }
}
