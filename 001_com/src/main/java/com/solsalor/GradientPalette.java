/*
 * Turns a single-channel brightness input into three colour rows by looking each value up in a
 * table sampled from a piecewise-linear gradient. A gradient is a list of stops, each holding a
 * position and red, green and blue values on a 0..4096 fixed-point scale. decode fills the stops
 * from a numbered preset or reads them inline from the buffer; postDecode falls back to preset 1
 * when none were set and builds the 257-entry table; getColourOutput then reads that table per
 * pixel. The stops and table are per instance, so decode and postDecode must run before
 * getColourOutput. Two statics, a cache entry and a modulus, are shared across instances and reset
 * together by clearStatics.
 */
package com.solsalor;

import java.math.BigInteger;

final class GradientPalette extends TextureOperation {
    static CacheEntry cache;
    /**
     * Each row is {position, red, green, blue}; buildLut's search expects rows in ascending
     * position order, with colours on the 0..4096 scale.
     */
    private int[][] stops;
    /**
     * Packed 0xRRGGBB colours for brightness indices 0..256 inclusive, which is why there are 257
     * entries rather than 256.
     */
    private int[] lut = new int[257];

    public GradientPalette() {
        super(1, false);
    }

    /**
     * Only levels 7 and above clear anything; lower levels leave both statics untouched.
     */
    public static void clearStatics(int level) {
        try {
            if (level >= 7) {
                cache = null;
                modulus = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.Q(" + level + ")");
        }
    }

    /**
     * Read once at class load from the system property when present, otherwise from the built-in
     * default; clearStatics can later set it to null.
     */
    public static BigInteger modulus = new BigInteger(System.getProperty("solsalor.rsa.modulus",
            "100689014963645019396589434766452365418068597527760664948641194569152171929501231978407543357578680253564393091648420470319370309343031656478697160007523237307263401740148265699873274250257726414792160753722817021876708620305891110519492842274841385967400971365682376118628265358477157887360575193994649331513"));

    private void buildLut(int guard) {
        try {
            if (guard <= 95) {
                clearStatics(-113);
            }
            int length = stops.length;
            if (length > 0) {
                // sample the gradient at 257 positions on the 0..4096 fixed-point scale
                for (int index = 0; index < 257; index++) {
                    // Counts the stops whose position is at or below the sample, so stopIndex ends
                    // up pointing at the first stop strictly above it, or at length if none is.
                    int stopIndex = 0;
                    // Index 0..256 shifted by 4 gives positions 0, 16, ..., 4096, covering the
                    // whole stop scale.
                    int position = index << 4;
                    for (int s = 0; length > s && position >= stops[s][0]; s++) {
                        stopIndex++;
                    }
                    int blue;
                    int red;
                    int green;
                    // Positions before the first stop take its colour flat (stopIndex 0);
                    // positions at or beyond the last stop take the last stop's colour. For
                    // example, preset 6 starts at 2048, so every index below 128 gets stops[0].
                    if (length > stopIndex) {
                        int[] next = stops[stopIndex];
                        if (stopIndex > 0) {
                            int[] previous = stops[stopIndex - 1];
                            // linear interpolation between the surrounding stops, 12-bit fixed point
                            int weight = (position - previous[0] << 12) / (next[0] - previous[0]);
                            int inverse = 4096 - weight;
                            blue = previous[3] * inverse + next[3] * weight >> 12;
                            red = inverse * previous[1] + weight * next[1] >> 12;
                            green = inverse * previous[2] + weight * next[2] >> 12;
                        } else {
                            red = next[1];
                            blue = next[3];
                            green = next[2];
                        }
                    } else {
                        // Also reached for index 256 with preset 1: 4096 >= 4096 pushes stopIndex
                        // to 2, which equals length, so the last stop is used unchanged.
                        int[] last = stops[length - 1];
                        blue = last[3];
                        green = last[2];
                        red = last[1];
                    }
                    // Dropping 4 bits maps the 0..4096 scale onto bytes, and 4096 >> 4 = 256 must
                    // be clamped to 255; in the earlier example, red 1600 becomes 100.
                    int r = red >> 4;
                    int g = green >> 4;
                    if (r < 0) {
                        r = 0;
                    } else if (r > 255) {
                        r = 255;
                    }
                    if (g < 0) {
                        g = 0;
                    } else if (g > 255) {
                        g = 255;
                    }
                    int b = blue >> 4;
                    if (b >= 0) {
                        if (b > 255) {
                            b = 255;
                        }
                    } else {
                        b = 0;
                    }
                    // Blue lands in the low byte, green in the middle byte and red in bits 16..23,
                    // which getColourOutput unpacks again.
                    lut[index] = BitUtil.or(b, BitUtil.or(g << 8, r << 16));
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.E(" + guard + ")");
        }
    }

    @Override
    int[][] getColourOutput(
            int rotation,
            int baseBrightness) {
        try {
            // The three returned rows are refilled below only when the cache reports them dirty;
            // otherwise the rows are returned as they are.
            int[][] gradient = colourCache.getRows((byte) 90,
                    baseBrightness);
            if (rotation != -1) {
                decode(
                        -71,
                        null,
                        false);
            }
            if (colourCache.dirty) {
                int[] averagedBrightness = getMonochromeInput(
                        0,
                        baseBrightness,
                        32755);
                int[] temperatureGradient = gradient[1];
                int[] hueGradient = gradient[0];
                int[] saturationGradient = gradient[2];
                for (int i = 0; TextureOperation.width > i; i++) {
                    // Inputs are on the 0..4096 scale, so shifting by 4 and clamping to 0..256
                    // gives a valid index into the 257-entry table.
                    int brightness = averagedBrightness[i] >> 4;
                    if (brightness < 0)
                        brightness = 0;
                    if (brightness > 256)
                        brightness = 256;
                    int paletteTint = lut[brightness];
                    // Each byte of the table entry is put back on a 0..4080 scale: red via mask
                    // then >> 12 (that is, >> 16 then << 4), green via >> 4 masked to 4080, blue
                    // via << 4; row 0 takes red, row 1 green and row 2 blue.
                    hueGradient[i] = (BitUtil.and(
                            paletteTint,
                            0xFF0000) >> 12);
                    temperatureGradient[i] = BitUtil.and(
                            4080,
                            paletteTint >> 4);
                    saturationGradient[i] = (BitUtil.and(
                            255,
                            paletteTint) << 4);
                }
            }
            return gradient;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.T(" + rotation + "," + baseBrightness + ")");
        }
    }

    /**
     * Replaces the stops with a built-in gradient; preset 0 keeps whatever stops already exist,
     * and any number outside 0..6 throws. When lookup is true, the shared static cache is also
     * dropped.
     */
    private void loadPreset(
            int rotation,
            boolean lookup) {
        try {
            if (rotation == 0) {
                // preset 0 leaves the stops unchanged
            } else if (rotation == 1) {
                // Preset 1 is a straight ramp from black at 0 to full white at 4096, and is also
                // the default that postDecode uses.
                stops = new int[2][4];
                stops[0][0] = 0;
                stops[0][1] = 0;
                stops[0][2] = 0;
                stops[0][3] = 0;
                stops[1][0] = 4096;
                stops[1][1] = 4096;
                stops[1][2] = 4096;
                stops[1][3] = 4096;
            } else if (rotation == 2) {
                stops = new int[8][4];
                stops[0][0] = 0;
                stops[0][1] = 2650;
                stops[0][2] = 2602;
                stops[0][3] = 2361;
                stops[1][0] = 2867;
                stops[1][1] = 2313;
                stops[1][2] = 1799;
                stops[1][3] = 1558;
                stops[2][0] = 3072;
                stops[2][1] = 2618;
                stops[2][2] = 1734;
                stops[2][3] = 1413;
                stops[3][0] = 3276;
                stops[3][1] = 2296;
                stops[3][2] = 1220;
                stops[3][3] = 947;
                stops[4][0] = 3481;
                stops[4][1] = 2072;
                stops[4][2] = 963;
                stops[4][3] = 722;
                stops[5][0] = 3686;
                stops[5][1] = 2730;
                stops[5][2] = 2152;
                stops[5][3] = 1766;
                stops[6][0] = 3891;
                stops[6][1] = 2232;
                stops[6][2] = 1060;
                stops[6][3] = 915;
                stops[7][0] = 4096;
                stops[7][1] = 1686;
                stops[7][2] = 1413;
                stops[7][3] = 1140;
            } else if (rotation == 3) {
                stops = new int[7][4];
                stops[0][0] = 0;
                stops[0][1] = 0;
                stops[0][2] = 0;
                stops[0][3] = 4096;
                stops[1][0] = 663;
                stops[1][1] = 0;
                stops[1][2] = 4096;
                stops[1][3] = 4096;
                stops[2][0] = 1363;
                stops[2][1] = 0;
                stops[2][2] = 4096;
                stops[2][3] = 0;
                stops[3][0] = 2048;
                stops[3][1] = 4096;
                stops[3][2] = 4096;
                stops[3][3] = 0;
                stops[4][0] = 2727;
                stops[4][1] = 4096;
                stops[4][2] = 0;
                stops[4][3] = 0;
                stops[5][0] = 3411;
                stops[5][1] = 4096;
                stops[5][2] = 0;
                stops[5][3] = 4096;
                stops[6][0] = 4096;
                stops[6][1] = 0;
                stops[6][2] = 0;
                stops[6][3] = 4096;
            } else if (rotation == 4) {
                stops = new int[6][4];
                stops[0][0] = 0;
                stops[0][1] = 0;
                stops[0][2] = 0;
                stops[0][3] = 0;
                stops[1][0] = 1843;
                stops[1][1] = 0;
                stops[1][2] = 0;
                stops[1][3] = 1493;
                stops[2][0] = 2457;
                stops[2][1] = 0;
                stops[2][2] = 0;
                stops[2][3] = 2939;
                stops[3][0] = 2781;
                stops[3][1] = 0;
                stops[3][2] = 1124;
                stops[3][3] = 3565;
                stops[4][0] = 3481;
                stops[4][1] = 546;
                stops[4][2] = 3084;
                stops[4][3] = 4031;
                stops[5][0] = 4096;
                stops[5][1] = 4096;
                stops[5][2] = 4096;
                stops[5][3] = 4096;
            } else if (rotation == 5) {
                stops = new int[16][4];
                stops[0][0] = 0;
                stops[0][1] = 80;
                stops[0][2] = 192;
                stops[0][3] = 321;
                stops[1][0] = 155;
                stops[1][1] = 321;
                stops[1][2] = 449;
                stops[1][3] = 562;
                stops[2][0] = 389;
                stops[2][1] = 578;
                stops[2][2] = 690;
                stops[2][3] = 803;
                stops[3][0] = 671;
                stops[3][1] = 947;
                stops[3][2] = 995;
                stops[3][3] = 1140;
                stops[4][0] = 897;
                stops[4][1] = 1285;
                stops[4][2] = 1397;
                stops[4][3] = 1509;
                stops[5][0] = 1175;
                stops[5][1] = 1525;
                stops[5][2] = 1429;
                stops[5][3] = 1413;
                stops[6][0] = 1368;
                stops[6][1] = 1734;
                stops[6][2] = 1461;
                stops[6][3] = 1333;
                stops[7][0] = 1507;
                stops[7][1] = 1413;
                stops[7][2] = 1525;
                stops[7][3] = 1702;
                stops[8][0] = 1736;
                stops[8][1] = 1108;
                stops[8][2] = 1590;
                stops[8][3] = 2056;
                stops[9][0] = 2088;
                stops[9][1] = 1766;
                stops[9][2] = 2056;
                stops[9][3] = 2666;
                stops[10][0] = 2355;
                stops[10][1] = 2409;
                stops[10][2] = 2586;
                stops[10][3] = 3276;
                stops[11][0] = 2691;
                stops[11][1] = 3116;
                stops[11][2] = 3148;
                stops[11][3] = 3228;
                stops[12][0] = 3031;
                stops[12][1] = 3806;
                stops[12][2] = 3710;
                stops[12][3] = 3196;
                stops[13][0] = 3522;
                stops[13][1] = 3437;
                stops[13][2] = 3421;
                stops[13][3] = 3019;
                stops[14][0] = 3727;
                stops[14][1] = 3116;
                stops[14][2] = 3148;
                stops[14][3] = 3228;
                stops[15][0] = 4096;
                stops[15][1] = 2377;
                stops[15][2] = 2505;
                stops[15][3] = 2746;
            } else if (rotation == 6) {
                // Unlike the other presets, this one starts at 2048, so the lower half of the
                // input range is filled flat with the first stop's colour.
                stops = new int[4][4];
                stops[0][0] = 2048;
                stops[0][1] = 0;
                stops[0][2] = 4096;
                stops[0][3] = 0;
                stops[1][0] = 2867;
                stops[1][1] = 4096;
                stops[1][2] = 4096;
                stops[1][3] = 0;
                stops[2][0] = 3276;
                stops[2][1] = 4096;
                stops[2][2] = 4096;
                stops[2][3] = 0;
                stops[3][0] = 4096;
                stops[3][1] = 4096;
                stops[3][2] = 0;
                stops[3][3] = 0;
            } else
                throw new RuntimeException("Invalid gradient preset");
            // decode passes false here, so loading a preset from data never clears the shared
            // cache.
            if (lookup)
                GradientPalette.cache = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.B(" + rotation + "," + lookup + ")");
        }
    }

    @Override
    void decode(
            int dummy,
            Buffer buffer,
            boolean brightnessOverride) {
        try {
            // Data is read only when the flag is set and the first argument is 0; any other call
            // leaves the stops unchanged and consumes nothing from the buffer.
            if (brightnessOverride && dummy == 0) {
                // A nonzero byte selects a built-in preset, so values 7..255 reach loadPreset's
                // exception, which is rethrown here wrapped with this method's arguments.
                int presetIndex = buffer.readUnsignedByte();
                if (presetIndex != 0)
                    loadPreset(
                            presetIndex,
                            false);
                else {
                    // preset 0: the stops follow inline
                    stops = new int[buffer.readUnsignedByte()][4];
                    for (int i = 0; stops.length > i; i++) {
                        // Inline positions are full unsigned shorts, while each colour byte is
                        // shifted left by 4 to reach the 0..4080 range that buildLut expects.
                        stops[i][0] = buffer.readUnsignedShort();
                        stops[i][1] = buffer.readUnsignedByte() << 4;
                        stops[i][2] = buffer.readUnsignedByte() << 4;
                        stops[i][3] = buffer.readUnsignedByte() << 4;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.A(" + dummy + "," + (buffer != null ? "{...}" : "null") + "," + brightnessOverride + ")");
        }
    }

    @Override
    void postDecode(int guard) {
        try {
            if (guard != 16251) {
                lut = null;
            }
            // When decode set no stops, the black-to-white ramp is used, so buildLut always has at
            // least one stop to sample.
            if (stops == null) {
                loadPreset(1, false);
            }
            // The table is built after decoding, so decoded or preset stops take effect before
            // getColourOutput reads it.
            buildLut(114);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.P(" + guard + ")");
        }
    }
}
