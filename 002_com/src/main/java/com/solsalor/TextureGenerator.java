/*
 * Builds procedural textures from a graph of TextureOperation nodes, either read from a Buffer or
 * made of two default Leaf nodes, and renders them one column at a time into RGBA bytes or packed
 * RGB ints. Each render first sets static state that the operations share: the gamma curve through
 * AbstractRenderer.applyGamma, the sprite archive, the texture provider and the size. It then
 * calls prepare on every node, reads the colour root's output for each column, clamps each channel
 * and remaps it through levelTable, and finally clears every node's caches. isValid reports
 * whether the ids the nodes name are loaded.
 */
package com.solsalor;

import java.util.ArrayList;

final class TextureGenerator {
    private static final ArrayList<String> names = new ArrayList<>();

    static AdvancedMemoryCache nodeCache = new AdvancedMemoryCache(64);
    static AdvancedMemoryCache pathCache = new AdvancedMemoryCache(64);
    static int baseY;
    /** Channel levels 0..255 after the brightness curve that AbstractRenderer.applyGamma last made. */
    static int[] levelTable = new int[256];
    /**
     * Root whose output gives red, green and blue; both constructors also place it in operations,
     * so it is prepared and cleared with the rest.
     */
    private final TextureOperation colourOperation;
    private final TextureOperation[] operations;
    /**
     * Root for alpha; when it is not monochrome, only its first colour channel is used.
     */
    private final TextureOperation alphaOperation;
    private final int[] fileIds;
    /**
     * Not final because isValid may replace it with an empty array.
     */
    private int[] modelIds;

    /**
     * Minimal graph: two Leaf nodes of weight 1 serve as the colour and alpha roots, and both id
     * arrays are empty, so isValid returns true at once.
     */
    public TextureGenerator() {
        try {
            fileIds = new int[0];
            modelIds = new int[0];
            colourOperation = new Leaf();
            colourOperation.weight = 1;
            alphaOperation = new Leaf();
            operations = new TextureOperation[]{colourOperation, alphaOperation};
            alphaOperation.weight = 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.<init>()");
        }
    }

    /**
     * Reads the node table, then links each node's children by their indices in that table.
     */
    TextureGenerator(Buffer reader) {
        try {
            // Layout: a node count, then each node's record followed by one int per input giving a
            // child's index in the table, then the colour and alpha root indices.
            final int count = reader.readInt();
            final ArrayList<TextureOperation> nodeList = new ArrayList<>();
            final ArrayList<int[]> childIndexList = new ArrayList<>();
            int leafCount = 0;
            int innerCount = 0;
            for (int n = 0; count > n; n++) {
                final TextureOperation node = NodeReader.readNode((byte) -67, reader);
                // The first pass only counts nodes whose sprite id or texture id is zero or more,
                // to size modelIds and fileIds.
                if (0 <= node.getSpriteId(4)) {
                    innerCount++;
                }
                // ~x <= -1 holds exactly when x >= 0.
                if (~node.getTextureId((byte) 19) <= -1) {
                    leafCount++;
                }
                final int len = node.inputs.length;
                final int[] indices = new int[len];
                for (int c = 0; ~len < ~c; c++) {
                    indices[c] = reader.readInt();
                }
                childIndexList.add(indices);
                nodeList.add(node);
            }
            operations = nodeList.toArray(new TextureOperation[0]);
            final int[][] childIndices = childIndexList.toArray(new int[0][]);
            this.modelIds = new int[innerCount];
            this.fileIds = new int[leafCount];
            int n = 0;
            int c = 0;
            // Children may point forward in the table, so linking waits until every node is read;
            // an index outside 0..count-1 throws and is wrapped by ErrorReporter.
            for (int m = 0; m < operations.length; m++) {
                final TextureOperation node = operations[m];
                final int len = node.inputs.length;
                for (int k = 0; ~k > ~len; k++) {
                    node.inputs[k] = operations[childIndices[m][k]];
                }
                final int k = node.getSpriteId(4);
                final int flag = node.getTextureId((byte) 19);
                // -1 > ~k holds only for k > 0, so an id of zero is counted but not stored; n does
                // not advance, and the unfilled last slot keeps its default 0, e.g. ids 0 and 5
                // give {5, 0}.
                if (-1 > ~k) {
                    this.modelIds[n++] = k;
                }
                if (~flag < -1) {
                    fileIds[c++] = flag;
                }
                // The index row is dropped once its node is linked.
                childIndices[m] = null;
            }
            // The two root indices follow the table; a count of zero or less fileIds the table
            // empty, so this lookup throws.
            colourOperation = operations[reader.readInt()];
            alphaOperation = operations[reader.readInt()];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.<init>(" + (reader != null ? "{...}" : "null") + ")");
        }
    }



    /*
     * Builds RGBA pixel bytes from the colour and alpha operations.
     */
    byte[] buildColorBytes(int width, int height, boolean padded, ExtendedTextureProvider sprite, double scale, int key, Archive data) {
        try {
            byte[] bytes = new byte[width * height * 4];
            // Any key other than 8839 returns null; the accepted key gives prepare 8839 - 8589 =
            // 250, the same value renderFrame passes.
            if (key != 8839)
                return null;

            // These statics belong to the classes, not to this generator, so every instance shares
            // them; they are set before any prepare call.
            AbstractRenderer.applyGamma(scale);
            TextureOperation.spriteArchive = data;
            TextureOperation.textureProvider = sprite;

            TextureOperation.setSize(width, height);

            for (int i = 0; i < operations.length; i++)
                operations[i].prepare(width, height, key - 8589);

            int offsetCounter = 0;
            for (int xshift = 0; xshift < width; xshift++) {
                // with padded set, pixels are written column by column
                if (padded)
                    offsetCounter = xshift << 2;

                int[] reds;
                int[] greens;
                int[] blues;
                // A monochrome root gives one array, which serves for all three channels.
                if (colourOperation.monochrome) {
                    int[] grays = colourOperation.getMonochromeOutput(xshift, (byte) -98);

                    reds = grays;
                    greens = grays;
                    blues = grays;
                } else {
                    int[][] colors = colourOperation.getColourOutput(-1, xshift);

                    reds = colors[0];
                    greens = colors[1];
                    blues = colors[2];
                }

                int[] alphas;
                if (alphaOperation.monochrome) {
                    alphas = alphaOperation.getMonochromeOutput(xshift, (byte) -103);
                } else {
                    alphas = this.alphaOperation.getColourOutput(-1, xshift)[0];
                }

                for (int yshift = height - 1; yshift >= 0; yshift--) {
                    // The shift divides by 16 before clamping, e.g. 4096 becomes 256 and is cut to
                    // 255, while -32 becomes -2 and is raised to 0.
                    int r = reds[yshift] >> 4;
                    if (r > 255)
                        r = 255;
                    if (r < 0)
                        r = 0;
                    int g = greens[yshift] >> 4;
                    if (g > 255)
                        g = 255;
                    int b = blues[yshift] >> 4;
                    if (b > 255)
                        b = 255;
                    // Each channel is clamped to 0..255 before it indexes levelTable.
                    r = levelTable[r];
                    if (b < 0) {
                        b = 0;
                    }
                    if (g < 0) {
                        g = 0;
                    }
                    g = levelTable[g];
                    b = levelTable[b];

                    int a;
                    // The test uses the remapped levels, so any pixel that comes out black is
                    // fully transparent whatever its alpha output.
                    if (r == 0 && g == 0 && b == 0) {
                        a = 0;
                    } else {
                        a = alphas[yshift] >> 4;
                        if (a > 255)
                            a = 255;
                        if (a < 0)
                            a = 0;
                    }

                    bytes[offsetCounter++] = (byte) r;
                    bytes[offsetCounter++] = (byte) g;
                    bytes[offsetCounter++] = (byte) b;
                    bytes[offsetCounter++] = (byte) a;
                    // With padded, the offset moves height*4 bytes per pixel in all, so step s of
                    // column x lands at (s*height + x)*4; without it the offset runs on to
                    // (x*height + s)*4, where s counts from y = height-1.
                    if (padded)
                        offsetCounter += (height << 2) - 4;
                }
            }

            // Every node's caches are cleared once all columns are written, before the bytes are
            // returned.
            for (int j = 0; j < operations.length; j++) {
                operations[j].clearCaches();
            }
            return bytes;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.F(" + width + "," + height + "," + padded + "," + (sprite != null ? "{...}" : "null") + "," + scale + "," + key + "," + (data != null ? "{...}" : "null") + ")");
        }
    }

    /**
     * modelIds are checked with loader.isLoaded and fileIds with sprite.hasOccluder(21, id); the
     * method returns false at the first one that is not ready.
     */
    boolean isValid(boolean keep, ExtendedTextureProvider sprite, Archive loader) {
        try {
            for (int i = 0; i < modelIds.length; i++)
                if (!loader.isLoaded(modelIds[i]))
                    return false;

            // Reached only once every modelId is loaded; with keep false they are dropped, so
            // later calls check fileIds alone.
            if (!keep)
                modelIds = new int[0];

            for (int j = 0; j < fileIds.length; j++)
                if (!sprite.hasOccluder(21, fileIds[j]))
                    return false;

            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "lc.B(" + keep + "," + (sprite != null ? "{...}" : "null") + "," + (loader != null ? "{...}" : "null") + ")");
        }
    }

    /**
     * Same pipeline as buildColorBytes, but it yields one packed 0xRRGGBB int per pixel, with no
     * alpha and no key check; prepare always gets 250.
     */
    int[] renderFrame(int width, boolean buggyframe, int height, double brightness, Archive frame, ExtendedTextureProvider rsprite, boolean flipVertically) {
        AbstractRenderer.applyGamma(brightness);
        TextureOperation.textureProvider = rsprite;
        TextureOperation.spriteArchive = frame;
        TextureOperation.setSize(width, height);
        for (int llllIIllll = 0; operations.length>llllIIllll; llllIIllll++) {
            operations[llllIIllll].prepare(width, height, 250);
        }

        int[] renderArray = new int[width * height];

        int i;
        int j;
        int direction;
        // Rows run from 0 to height-1, or from height-1 down to 0 when flipping; j is one step
        // past the last row, which is why the loop stops on k1 != j.
        if (!flipVertically) {
            direction = 1;
            i = 0;
            j = height;
        } else {
            direction = -1;
            j = -1;
            i = height - 1;
        }
        int l = 0;
        for (int j1 = 0; ~j1 > ~width; j1++) {
            // When set, output is written column by column instead of row by row
            if (buggyframe) {
                l = j1;
            }

            int red[];
            int green[];
            int blue[];
            if (colourOperation.monochrome) {
                red = green = blue = colourOperation.getMonochromeOutput(j1, (byte)109);
            } else {
                int palette[][] = colourOperation.getColourOutput(-1, j1);
                red = palette[0];
                green = palette[1];
                blue = palette[2];
            }
            for (int k1 = i; k1 != j; k1 += direction) {
                int k = red[k1] >> 4;

                int blu;
                int gre;

                if (k > 255)
                    k = 255;
                // ~k > -1 means k < 0; further on, -256 > ~blu means blu > 255 and -1 < ~blu means
                // blu < 0.
                if (~k > -1)
                    k = 0;
                k = levelTable[k];
                blu = blue[k1] >> 4;
                gre = green[k1] >> 4;

                if (gre > 255)
                    gre = 255;
                if (0 > gre)
                    gre = 0;
                if (-256 > ~blu)
                    blu = 255;
                gre = levelTable[gre];
                if (-1 < ~blu)
                    blu = 0;
                blu = levelTable[blu];
                // Each level is 0..255, so the shifted fields do not overlap, e.g. 255, 128 and 0
                // pack to 0xFF8000.
                renderArray[l++] = (k << 16) + (gre << 8) + blu;

                if (buggyframe) {
                    // Adding height-1 after l++ gives a stride of height, so step s of column j1
                    // lands at s*height + j1; otherwise l runs on to j1*height + s.
                    l += height - 1;
                }
            }
        }

        for (int k1 = 0; k1 < operations.length; k1++)
            operations[k1].clearCaches();

        return renderArray;
    }
}
