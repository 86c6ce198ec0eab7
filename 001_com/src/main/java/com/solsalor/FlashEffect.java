/*
 * Adjusts colour rows taken from one input texture operation. Pixels whose three channels are
 * equal are multiplied by fixed-point scales, where 4096 means 1.0. Any other pixel is replaced by
 * the scale values themselves. decode sets the three scales from a buffer, and getColourOutput
 * reuses cached rows unless the cache marks them dirty.
 */
package com.solsalor;

final class FlashEffect extends TextureOperation {

    static String assetPath = "flash1:";
    static String fallbackPath = "flash1:";
    /**
     * Every scale starts at 4096, so an operation that was never decoded leaves grey pixels
     * unchanged.
     */
    private int scaleY = 4096;
    private int scaleZ = 4096;
    static int offset = 0;
    private int scaleX = 4096;

    public FlashEffect() {
        super(1, false);
    }

    public static void reset(int i) {
        try {
            assetPath = null;
            if (i == -1443422260) {
                fallbackPath = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mg.U(" + i + ")");
        }
    }

    @Override
    void decode(int mode, Buffer type, boolean firstLoad) {
        try {
            if (-1 != ~mode) {
                if (mode == 1) scaleY = type.readInt();
                else if (2 == mode) scaleZ = type.readInt();
            } else scaleX = type.readInt();
            if (!firstLoad) reset(12);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mg.A(" + mode + "," + (type != null ? "{...}" : "null") + "," + firstLoad + ")");
        }
    }

    @Override
    int[][] getColourOutput(int something, int table) {
        try {
            if (something != -1) offset = -40;

            // Rows for the given table come from colourCache, and its dirty flag decides whether
            // they must be refilled below.
            int[][] color = colourCache.getRows((byte) -115, table);
            // Rows already worked out are returned unchanged.
            if (colourCache.dirty) {
                // The input must supply at least three rows; rows 0, 1 and 2 are read as the x, y
                // and z channels.
                int col[][] = getColourInput(table, 0, (byte) -74);
                int xScales[] = col[0];
                int yScales[] = col[1];
                int zScales[] = col[2];
                int yOut[] = color[1];
                int xOut[] = color[0];
                int zOut[] = color[2];

                // ~i > ~TextureOperation.width means i < TextureOperation.width; all six arrays need at least that
                // many entries.
                for (int i = 0; ~i > ~TextureOperation.width; i++) {
                    int x = xScales[i];
                    int y = yScales[i];
                    int z = zScales[i];

                    // equal channels (grey) are scaled, anything else takes the flat scale values
                    if (~x == ~z && ~y == ~z) {
                        // With scaleX 2048 and x 4096, 4096 * 2048 >> 12 gives 2048, which halves
                        // the channel.
                        xOut[i] = x * scaleX >> 12;
                        yOut[i] = z * scaleY >> 12;
                        zOut[i] = y * scaleZ >> 12;
                    } else {
                        xOut[i] = scaleX;
                        yOut[i] = scaleY;
                        zOut[i] = scaleZ;
                    }
                }
            }
            return color;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mg.T(" + something + "," + table + ")");
        }
    }
}
