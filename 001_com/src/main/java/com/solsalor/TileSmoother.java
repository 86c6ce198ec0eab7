/*
 * Smooths a texture row by row with a separable box blur, for either one channel or three
 * channels. Each output method asks its cache for the row and rebuilds it only when the cache
 * reports it dirty. The rebuild first blurs every input row in the vertical window horizontally
 * with a running sum, then averages those rows column by column. Division is replaced by 16.16
 * fixed-point reciprocals. decode fills in the two radii and the monochrome flag that both output
 * methods read.
 */
package com.solsalor;

/**
 * Box blur over a texture input: each output pixel is the average of a
 * (2 * radiusX + 1) by (2 * radiusY + 1) window of input pixels.
 */
final class TileSmoother extends TextureOperation {

    static long lastUpdate = 0;

    static int count = 0;

    static Renderer renderer;
    static int[] cache;
    private int radiusX = 1;
    private int radiusY = 1;

    public TileSmoother() {
        super(1, false);
    }

    static String redTag = "<col=ff0000>";

    @Override
    int[] getMonochromeOutput(int row, byte junk) {
        try {
            int ignored = 74 % ((30 - junk) / 36);
            // The row must be fetched before dirty is read, because dirty describes the row just
            // returned; when it is clear the cached contents are returned unchanged.
            int[] output = monoCache.getRow(-16409, row);
            if (monoCache.dirty) {
                int rowCount = 1 + radiusY + radiusY;
                // Fixed-point reciprocal of the window height, so that multiplying and shifting
                // right by 16 stands in for a division. With radiusY 1 this is 65536 / 3 = 21845.
                int rowScale = 65536 / rowCount;
                // With radiusX 1, a window sum of 300 gives 300 * 21845 >> 16 = 99. Truncation can
                // therefore land one below the exact mean.
                int columnScale = 65536 / (1 + radiusX + radiusX);
                int[][] blurredRows = new int[rowCount][];
                int column;
                // horizontal pass: sliding-window sum over each row in the vertical window
                for (int y = -radiusY + row; y <= radiusY + row; ++y) {
                    // Masking the row index with heightMask lets rows above the top or below the
                    // bottom fold back into range, so the window never reads outside the input.
                    int[] input = getMonochromeInput(0, y & TextureOperation.heightMask, 32755);
                    int[] blurred = new int[TextureOperation.width];
                    int sum = 0;
                    // Seeds the running sum with the window centred on column 0, including the
                    // masked columns left of 0.
                    for (column = -radiusX; column <= radiusX; ++column) {
                        sum += input[column & TextureOperation.widthMask];
                    }
                    for (column = 0; column < TextureOperation.width; ++column) {
                        blurred[column] = sum * columnScale >> 16;
                        // The window moves one step right: the column leaving on the left is
                        // subtracted and the one entering on the right is added. This keeps each
                        // column at constant cost instead of 2 * radiusX + 1 additions.
                        sum -= input[TextureOperation.widthMask & column - radiusX];
                        sum += input[TextureOperation.widthMask & column + radiusX + 1];
                    }
                    // Shifts y so the topmost window row, row - radiusY, lands at index 0 and the
                    // bottom one at rowCount - 1.
                    blurredRows[y - row + radiusY] = blurred;
                }
                // vertical pass: average the horizontally blurred rows
                for (column = 0; column < TextureOperation.width; ++column) {
                    int sum = 0;
                    for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                        int[] blurred = blurredRows[rowIndex];
                        sum += blurred[column];
                    }
                    // The vertical average sums the already-averaged rows and scales once by the
                    // row reciprocal. Together the two passes give the mean over the full
                    // rectangular window.
                    output[column] = rowScale * sum >> 16;
                }
            }
            return output;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "nm.D(" + row + "," + junk + ")");
        }
    }

    @Override
    int[][] getColourOutput(int junk, int row) {
        try {
            int[][] output = colourCache.getRows((byte)90, row);
            if (colourCache.dirty) {
                int columnScale = 65536 / (radiusX + radiusX + 1);
                // Equals 2 * radiusY + 1, the same window height as in the monochrome path.
                int rowCount = radiusY + (radiusY + 1);
                int rowScale = 65536 / rowCount;
                int[][][] blurredRows = new int[rowCount][][];
                int column;
                // horizontal pass: sliding-window sums per channel over each row in the vertical window
                for (int y = row - radiusY; y <= radiusY + row; ++y) {
                    // The three channel arrays are blurred independently, each with its own
                    // running sum, but they share the same leaving and entering indices.
                    int[][] input = getColourInput(TextureOperation.heightMask & y, 0, (byte)-59);
                    int sum0 = 0;
                    int sum1 = 0;
                    int[][] blurred = new int[3][TextureOperation.width];
                    int sum2 = 0;
                    int[] input0 = input[0];
                    int[] input1 = input[1];
                    int[] input2 = input[2];
                    int x;
                    for (x = -radiusX; x <= radiusX; x++) {
                        int wrapped = x & TextureOperation.widthMask;
                        sum1 += input1[wrapped];
                        sum0 += input0[wrapped];
                        sum2 += input2[wrapped];
                    }
                    int[] blurred2 = blurred[2];
                    int[] blurred0 = blurred[0];
                    int[] blurred1 = blurred[1];
                    for (x = 0; x < TextureOperation.width; x++) {
                        blurred0[x] = sum0 * columnScale >> 16;
                        blurred1[x] = sum1 * columnScale >> 16;
                        blurred2[x] = sum2 * columnScale >> 16;
                        // The same column index serves all three channels, so it is computed once
                        // per step.
                        int leaving = TextureOperation.widthMask & x - radiusX;
                        sum2 -= input2[leaving];
                        sum0 -= input0[leaving];
                        sum1 -= input1[leaving];
                        int entering = TextureOperation.widthMask & x + radiusX + 1;
                        sum2 += input2[entering];
                        sum0 += input0[entering];
                        sum1 += input1[entering];
                    }
                    blurredRows[y - row + radiusY] = blurred;
                }
                int[] output0 = output[0];
                int[] output1 = output[1];
                int[] output2 = output[2];
                // vertical pass: average the horizontally blurred rows per channel
                for (column = 0; column < TextureOperation.width; column++) {
                    int sum1 = 0;
                    int sum0 = 0;
                    int sum2 = 0;
                    for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                        int[][] blurred = blurredRows[rowIndex];
                        sum2 += blurred[2][column];
                        sum1 += blurred[1][column];
                        sum0 += blurred[0][column];
                    }
                    // Each channel is scaled separately, so one channel's value never affects
                    // another's.
                    output0[column] = rowScale * sum0 >> 16;
                    output1[column] = rowScale * sum1 >> 16;
                    output2[column] = rowScale * sum2 >> 16;
                }
            }
            return output;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "nm.T(" + junk + "," + row + ")");
        }
    }

    @Override
    void decode(int index, Buffer buffer2, boolean keepRadiusX) {
        try {
            if (index == 0) {
                // Values are unsigned bytes, so each radius lies in 0 to 255. A radius of 0 gives
                // a window of one and reproduces the input up to fixed-point truncation.
                radiusX = buffer2.readUnsignedByte();
            } else if (index == 1) {
                radiusY = buffer2.readUnsignedByte();
            } else if (index == 2) {
                // Only the exact byte value 1 turns monochrome on; every other value turns it off.
                monochrome = buffer2.readUnsignedByte() == 1;
            }
            // When the flag is false, radiusX becomes 60 whatever index was given, overriding any
            // value just read at index 0.
            if (!keepRadiusX) {
                radiusX = 60;
            }
            return;
        } catch (RuntimeException e) {
            // Rethrows with the method tag and its arguments, showing the buffer only as present
            // or null.
            throw ErrorReporter.wrap(e, "nm.A(" + index + "," + (buffer2 != null ? "{...}" : "null") + "," + keepRadiusX + ")");
        }
    }
}
