/*
 * A three-input texture operation that blends input 0 with input 1, using input 2 as a per-pixel
 * mask whose weights run from 0 to 4096. It works in both colour and monochrome form. Each output
 * method first takes its row from the operation's cache, and computes it only when the cache marks
 * that row dirty; it reads the input rows through the base class getters. decode reads only the
 * monochrome flag. A static helper draws a framed box, either unclipped or clamped, depending on
 * the clip bounds.
 */
package com.solsalor;

final class MaskBlendOperation extends TextureOperation
{
    static int seedA = 0;
    static int seedB = 0;
    static int seedC = 0;
    static int seedD = -1;

    public MaskBlendOperation()
    {
        super(3, false);
    }

    @Override
    int[][] getColourOutput(int dummy, int row)
    {
        try {
            // Any check value other than -1 leaves 67 in seedB; the blend below never reads it.
            if (dummy != -1)
            {
                seedB = 67;
            }

            // The three rows come back as red, green and blue, in that order, and are filled in
            // place.
            int[][] result = colourCache.getRows((byte)7, row);

            // A row the cache does not mark dirty is returned as stored, with no inputs read.
            if (colourCache.dirty)
            {
                int[] mask = getMonochromeInput(2, row, 32755);
                int[][] first = getColourInput(row, 0, (byte)-119);
                int[][] second = getColourInput(row, 1, (byte)-107);
                int[] outBlue = result[2];
                int[] outGreen = result[1];
                int[] firstRed = first[0];
                int[] firstGreen = first[1];
                int[] outRed = result[0];
                int[] secondRed = second[0];
                int[] firstBlue = first[2];
                int[] secondBlue = second[2];
                int[] secondGreen = second[1];

                // Mix the two inputs by the mask, 4096 being full weight on the first
                for (int x = 0; ~TextureOperation.width < ~x; x++)
                {
                    // The loop runs while x < TextureOperation.width; input 2 is the mask, and inputs 0
                    // and 1 are blended.
                    int weight = mask[x];

                    // A weight of exactly 4096 or 0 copies one input straight through and skips
                    // the multiplies.
                    if (weight != 4096)
                    {
                        if (0 != weight)
                        {
                            // With red inputs of 200 (first) and 100 (second) and weight 1024,
                            // inverse is 3072, so red becomes (3072*100 + 1024*200) >> 12 = 125.
                            int inverse = -weight + 4096;
                            outRed[x] = inverse * secondRed[x] + weight * firstRed[x] >> 12;
                            outGreen[x] = inverse * secondGreen[x] + firstGreen[x] * weight >> 12;
                            outBlue[x] = secondBlue[x] * inverse + firstBlue[x] * weight >> 12;
                        }
                        else
                        {
                            outRed[x] = secondRed[x];
                            outGreen[x] = secondGreen[x];
                            outBlue[x] = secondBlue[x];
                        }
                    }
                    else
                    {
                        outRed[x] = firstRed[x];
                        outGreen[x] = firstGreen[x];
                        outBlue[x] = firstBlue[x];
                    }
                }
            }

            return result;
        }
        catch (RuntimeException e)
        {
            // The wrapped error carries the call's arguments.
            throw ErrorReporter.wrap(e, "bl.T(" + dummy + "," + row + ")");
        }
    }

    @Override
    void decode(int opcode, Buffer buffer, boolean newChannels)
    {
        try {
            if (opcode == 0)
            {
                // Only a byte of exactly 1 sets monochrome.
                monochrome = buffer.readUnsignedByte() == 1;
            }

            // When newChannels is false, decode calls itself once with opcode 118, a null buffer
            // and true. Opcode 118 reads nothing, so the buffer is never used and the call goes no
            // deeper.
            if (!newChannels)
            {
                decode(118, null, true);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "bl.A(" + opcode + "," + (buffer != null ? "{...}" : "null") + "," + newChannels + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(int row, byte dummy)
    {
        try {
            int[] result = monoCache.getRow(-16409, row);
            // If (30 - dummy) / 36 is zero, as for a dummy of 0, this throws ArithmeticException,
            // which the catch below wraps; a dummy of -6 gives 51.
            int check = 51 / ((30 - dummy) / 36);

            if (monoCache.dirty)
            {
                int[] first = getMonochromeInput(0, row, 32755);
                int[] second = getMonochromeInput(1, row, 32755);
                int[] mask = getMonochromeInput(2, row, 32755);

                // Mix the two inputs by the mask, 4096 being full weight on the first
                for (int x = 0; ~TextureOperation.width < ~x; x++)
                {
                    int weight = mask[x];

                    if (4096 == weight)
                    {
                        result[x] = first[x];
                    }
                    else if (~weight != -1)
                    {
                        // At mask weight 2048 with inputs 4000 and 0, the result is 2048*4000 >>
                        // 12 = 2000, the midpoint.
                        result[x] = weight * first[x] + (-weight + 4096) * second[x] >> 12;
                    }
                    else
                    {
                        result[x] = second[x];
                    }
                }
            }

            return result;
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "bl.D(" + row + "," + dummy + ")");
        }
    }

    // Nothing calls it. The two box draws it named UnclippedRenderer.drawUnclipped
    // and ClippedRenderer.drawClipped are TerrainGenerator.drawTile and FontCache.drawRows: the same framed box (border
    // colour, fill colour, thickness, the four edges), unclipped and clamped to the clip.
    // Takes the unclipped path when the whole area lies inside the clip bounds.
    static void drawRegion(int style, int maxY, int alpha, int colour, int minY, int dummy, int maxX, int minX)
    {
        try {
            // ~clipLeft >= ~minX means minX >= clipLeft, so this branch needs all four edges
            // inside the clip.
            if (~ClipDrawing.clipLeft >= ~minX && ClipDrawing.clipRight >= maxX && minY >= ClipDrawing.clipTop && maxY <= ClipDrawing.clipBottom)
            {
                TerrainGenerator.drawTile(colour, 119, minY, maxY, alpha, style, maxX, minX);
            }
            else
            {
                // This path clamps the box to the clip, and it passes dummy - 4185 on as its own
                // check value.
                FontCache.drawRows(maxX, alpha, dummy - 4185, maxY, style, colour, minY, minX);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "bl.B(" + style + "," + maxY + "," + alpha + "," + colour + "," + minY + "," + dummy + "," + maxX + "," + minX + ")");
        }
    }
}
