/*
 * Cellular noise: decode reads the scales, seed, distance metric, output mode and jitter amplitude
 * by config code, then postDecode builds a permutation table and per-cell offset table from them.
 * getMonochromeOutput then walks one raster row, placing each pixel on a fixed-point grid where
 * 4096 is one cell. For each pixel it measures distances to the jittered feature points of the 3x3
 * surrounding cells, keeps the four smallest in shared static fields, and writes one of them, or a
 * difference, into a cached row. Calls must run decode, then postDecode, then output. fillColumn
 * is a separate raster helper.
 */
package com.solsalor;

import java.util.Random;

final class NoiseFilter extends TextureOperation {

    static String imageTag = "<img=1>";
    static String space = " ";
    static String fpsLabel = "Fps:";
    static int guardValue = 0;
    /**
     * Set to null by clearStatics, and also by postDecode whenever it is passed anything other
     * than 16251.
     */
    static CacheEntry[] entries = new CacheEntry[0];
    static long timestamp;
    /** The four smallest squared distances of the pixel being worked out, smallest first. */
    static int nearest;
    static int secondNearest;
    static int thirdNearest;
    static int fourthNearest;

    /**
     * Chooses the output value: 0 nearest, 1 second, 3 third, 4 fourth, 2 second minus nearest.
     */
    private int mode = 2;

    private int amplitude = 2048;

    /**
     * Chooses the distance formula in getMonochromeOutput; 1 and unlisted codes differ, see there.
     */
    private int metric = 1;

    private byte[] noiseTable = new byte[0x200];

    private int seed = 0;

    private short[] offsets = new short[0x200];

    private int scaleX = 5;

    private int scaleY = 5;

    public NoiseFilter() {
        super(0, true);
    } //-> function

    public static void clearStatics(int i) {
        try {
            entries = null;
            space = null;
            if (i != 0) {
                clearStatics(111);
            }
            imageTag = null;
            fpsLabel = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.B(" + i + ")");
        }
    } //-> function

    private void buildOffsets(byte byte0) {
        try {
            Random random = new Random(seed);
            offsets = new short[0x200];
            if (byte0 == 37 && 0 < amplitude) {
                // Holds 256 (x, y) pairs, since getMonochromeOutput reads entries 2p and 2p+1 for a
                // permutation value p up to 255.
                for (int j = 0; 0x200 > j; j++) {
                    // Values come from nextInt bounded by amplitude; with amplitude 0 the table
                    // stays all zeros, so every feature point sits exactly on its cell corner.
                    offsets[j] = (short) TextureOperation.nextInt(random, amplitude);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.C(" + byte0 + ")");
        }
    } //-> function

    @Override
    void postDecode(int z) {
        try {
            if (z != 16251) {
                entries = null;
            }
            // Table and offsets depend only on seed and amplitude, so this must run after
            // decode has read them.
            noiseTable = TextureOperation.createPermutation(z ^ 0xff3f84, seed);
            buildOffsets((byte) 37);
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.P(" + z + ")");
        }
    } //-> function

    @Override
    int[] getMonochromeOutput(int i, byte byte0) {
        try {
            int j = 68 % ((30 - byte0) / 36);
            // Rows are recomputed only while the cache marks them dirty; otherwise the cached row
            // is returned unchanged.
            int[] ai = monoCache.getRow(-16409, i);
            if (monoCache.dirty) {
                // Adding 0x800 shifts by half a cell. Example: scaleY 5 and yFractions[i] 2048
                // give k = 12288, l = 3, so cell rows 2 to 4 are searched.
                int k = scaleY * TextureOperation.yFractions[i] + 0x800;
                int l = k >> 12;
                int i1 = l + 1;

                for (int l1 = 0; l1 < TextureOperation.width; l1++) {
                    fourthNearest = Integer.MAX_VALUE;
                    thirdNearest = Integer.MAX_VALUE;
                    secondNearest = Integer.MAX_VALUE;
                    nearest = Integer.MAX_VALUE;

                    int j1 = (scaleX * TextureOperation.xFractions[l1]) + 0x800;
                    int i2 = j1 >> 12;
                    int k2 = 1 + i2;
                    for (int i4 = l - 1; i4 <= i1; i4++) {
                        // Cell indexes at or above the scale are reduced by it so the pattern
                        // repeats; the row's permutation value is then added to the column index
                        // and looked up again.
                        int i5 = noiseTable[(i4 >= scaleY ? i4 - scaleY : i4) & 0xFF] & 0xFF;
                        for (int i6 = i2 - 1; i6 <= k2; i6++) {
                            // Doubled because offsets stores an (x, y) pair per permutation value.
                            int i7 = 2 * (noiseTable[(i6 >= scaleX ? i6 - scaleX : i6) + i5 & 0xFF] & 0xFF);
                            // k8 and i9 are the pixel position minus the cell corner plus its
                            // offset, in 4096ths of a cell.
                            int k8 = -(i6 << 12) - (offsets[i7++] - j1);
                            int i9 = k - (offsets[i7] + (i4 << 12));
                            int metric = this.metric;
                            int k9;
                            // Metric 1 is squared Euclidean scaled back by 12 bits; 2 Manhattan; 3
                            // Chebyshev; 4 squares the sum of per-axis square roots; 5 takes a
                            // fourth root; any other code plain Euclidean. Example for metric 1:
                            // k8 = 2048, i9 = 0 gives 4194304 >> 12 = 1024.
                            if (metric != 1) {
                                if (metric == 3) {
                                    k9 = Math.max(i9 >= 0 ? i9 : -i9, k8 < 0 ? -k8 : k8);
                                } else if (metric == 4) {
                                    int i10 = (int) (Math.sqrt((k8 < 0 ? -k8 : k8) / 4096.0F) * 4096.0);
                                    int i11 = (int) (Math.sqrt((i9 >= 0 ? i9 : -i9) / 4096.0F) * 4096.0) + i10;
                                    k9 = i11 * i11 >> 12;
                                } else if (metric == 5) {
                                    // 1.6777216E07 is 4096 squared, turning the fixed-point sum
                                    // into cell units before the roots.
                                    k9 = (int) (Math.sqrt(Math.sqrt((i9 * i9 + k8 * k8) / 1.6777216E07F)) * 4096.0);
                                } else if (metric != 2) {
                                    k9 = (int) (4096.0 * Math.sqrt((i9 * i9 + k8 * k8) / 1.6777216E07F));
                                } else {
                                    k9 = (k8 >= 0 ? k8 : -k8) + (i9 < 0 ? -i9 : i9);
                                }
                            } else {
                                k9 = i9 * i9 + k8 * k8 >> 12;
                            }
                            // keep the four smallest distances in ascending order
                            if (k9 >= nearest) {
                                if (k9 < secondNearest) {
                                    fourthNearest = thirdNearest;
                                    thirdNearest = secondNearest;
                                    secondNearest = k9;
                                } else if (thirdNearest <= k9) {
                                    if (k9 < fourthNearest) {
                                        fourthNearest = k9;
                                    }
                                } else {
                                    fourthNearest = thirdNearest;
                                    thirdNearest = k9;
                                }
                            } else {
                                fourthNearest = thirdNearest;
                                thirdNearest = secondNearest;
                                secondNearest = nearest;
                                nearest = k9;
                            }
                        } //-> for
                    } //-> for

                    // Any mode outside 0 to 4 leaves the row entry as getRow returned it.
                    int mode = this.mode;
                    if (mode == 0) {
                        ai[l1] = nearest;
                    } else if (mode != 1) {
                        if (mode == 3) {
                            ai[l1] = thirdNearest;
                        } else if (mode == 4) {
                            ai[l1] = fourthNearest;
                        } else if (mode == 2) {
                            // Near zero along borders between cells, which draws the cell
                            // outlines.
                            ai[l1] = secondNearest - nearest;
                        }
                    } else {
                        ai[l1] = secondNearest;
                    }
                } //-> for
            } //-> if
            return ai;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.D(" + i + "," + byte0 + ")");
        }
    } //-> function

    @Override
    void decode(int config, Buffer packetbuffer, boolean flag) {
        try {
            if (!flag) {
                decode(-122, null, false);
            }
            // Each code reads one unsigned byte, except code 2, which reads an unsigned short for
            // the amplitude; unknown codes read nothing.
            if (config == 0) {
                // Code 0 sets both axes to the same scale; codes 5 and 6 set them separately.
                scaleX = scaleY = packetbuffer.readUnsignedByte();
            } else if (config == 1) {
                seed = packetbuffer.readUnsignedByte();
            } else if (config != 2) {
                if (config == 3) {
                    mode = packetbuffer.readUnsignedByte();
                } else if (config == 4) {
                    metric = packetbuffer.readUnsignedByte();
                } else if (config == 5) {
                    scaleX = packetbuffer.readUnsignedByte();
                } else if (config == 6) {
                    scaleY = packetbuffer.readUnsignedByte();
                }
            } else {
                amplitude = packetbuffer.readUnsignedShort();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.A(" + config + "," + (packetbuffer != null ? "{...}" : "null") + "," + flag + ")");
        }
    } //-> function

    // A vertical run of one value down a column of the raster rows
    // (RasterBuffer.rows, which no file fills, once named GridBuffer.cells). AbstractRenderer.drawLine
    // draws its vertical lines with it.
    static void fillColumn(int guard, int fromRow, int column, int toRow, int value) {
        try {
            // The run always covers the lower row up to but not including the higher one,
            // whichever order they are passed in; equal rows write nothing.
            if (fromRow <= toRow) {
                for (int row = fromRow; row < toRow; row++) {
                    RasterBuffer.rows[row][column] = value;
                }
            } else {
                for (int row = toRow; row < fromRow; row++) {
                    RasterBuffer.rows[row][column] = value;
                }
            }
            // Only a guard of 2 leaves guardValue untouched.
            if (guard != 2) {
                NoiseFilter.guardValue = -110;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "hm.E(" + guard + "," + fromRow + "," + column + "," + toRow + "," + value + ")");
        }
    } //-> function
} //-> class
