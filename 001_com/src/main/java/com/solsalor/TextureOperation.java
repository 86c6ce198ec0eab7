package com.solsalor;

/**
 * One step of a procedural texture: it reads rows from its inputs (other operations) and gives
 * out rows of its own, either one grey row (values 0..4096) or three colour rows (red, green,
 * blue, each 0..4096). Every row is worked out once per texture size and kept in the caches.
 * Subclasses fill in the outputs they have, read their settings in decode, and finish their
 * tables in postDecode.
 */
abstract class TextureOperation {
    /** Size of the texture being rendered; width and height are powers of two. */
    static int width;
    static int height;
    static int widthMask;
    static int heightMask;
    /** Column and row positions on the 0..4096 scale: (x << 12) / width and (y << 12) / height. */
    static int[] xFractions;
    static int[] yFractions;

    /**
     * One turn in 256 steps, on the 0..4096 scale. RenderUtils.initTables (al, out
     * of the build) fills a pair of such tables with index 255 a full turn (i / 255.0), not 256.
     */
    static int[] sine = new int[256];
    static int[] cosine = new int[256];

    /** The sprite archive and texture provider of the texture being generated. */
    static Archive spriteArchive;
    static ExtendedTextureProvider textureProvider;

    TextureOperation[] inputs;
    /** True when the output is one grey row, false when it is three colour rows. */
    boolean monochrome;
    /** The constant level of a Leaf (0..4096); the other operations do not read it. */
    int weight;
    MonochromeRowCache monoCache = new MonochromeRowCache();
    ColourRowCache colourCache = new ColourRowCache();

    TextureOperation(int inputCount, boolean monochrome) {
        this.inputs = new TextureOperation[inputCount];
        this.monochrome = monochrome;
    }

    /** Sets the size that the following rows are made at; the row caches follow it. */
    static void setSize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
        widthMask = newWidth - 1;
        heightMask = newHeight - 1;
        xFractions = new int[newWidth];
        for (int x = 0; x < newWidth; x++) {
            xFractions[x] = (x << 12) / newWidth;
        }
        yFractions = new int[newHeight];
        for (int y = 0; y < newHeight; y++) {
            yFractions[y] = (y << 12) / newHeight;
        }
    }

    static {
        for (int i = 0; i < 256; i++) {
            double angle = i * Math.PI * 2.0 / 256.0;
            sine[i] = (int) (Math.sin(angle) * 4096.0);
            cosine[i] = (int) (Math.cos(angle) * 4096.0);
        }
    }

    /** A random value from 0 to bound - 1; bound must be positive. */
    static int nextInt(java.util.Random random, int bound) {
        return random.nextInt(bound);
    }

    /**
     * The byte values shuffled by seed, mirrored into the upper half, so that a table index plus a
     * value (up to 510) stays inside the 512 entries; check is 16711935. It is
     * RegionLoader.getBuffer (ha.B, same check), which keeps each seed's table.
     */
    static byte[] createPermutation(int check, int seed) {
        return RegionLoader.getBuffer(check, seed);
    }

    /** The grey row at row; dummy must lie outside -5..65. */
    int[] getMonochromeOutput(int row, byte dummy) {
        throw new IllegalStateException("This operation has no monochrome output");
    }

    /** The red, green and blue rows at row; dummy is -1. */
    int[][] getColourOutput(int dummy, int row) {
        throw new IllegalStateException("This operation has no colour output");
    }

    /** Reads setting opcode from buffer; flag is true. */
    void decode(int opcode, Buffer buffer, boolean flag) {
    }

    /** Runs once all settings are read; guard is 16251. */
    void postDecode(int guard) {
    }

    /** The sprite this operation draws from, or -1; check is 4. */
    int getSpriteId(int check) {
        return -1;
    }

    /** The texture this operation draws from, or -1; check is 19. */
    int getTextureId(byte check) {
        return -1;
    }

    /** Readies the operation for a texture of width by height; check is 250. */
    void prepare(int width, int height, int check) {
        clearCaches();
    }

    /** Drops every kept row, so that the next reads work them out again. */
    void clearCaches() {
        monoCache.clear();
        colourCache.clear();
    }

    /**
     * Input index's grey row at row; a colour input gives its first channel, as the texture
     * generator reads the alpha of a colour operation.
     */
    final int[] getMonochromeInput(int index, int row, int dummy) {
        TextureOperation input = inputs[index];
        if (input.monochrome) {
            return input.getMonochromeOutput(row, (byte) -118);
        }
        return input.getColourOutput(-1, row)[0];
    }

    /** Input index's colour rows at row; a grey input gives its row in all three channels. */
    final int[][] getColourInput(int row, int index, byte dummy) {
        TextureOperation input = inputs[index];
        if (input.monochrome) {
            int[] grey = input.getMonochromeOutput(row, (byte) -118);
            return new int[][]{grey, grey, grey};
        }
        return input.getColourOutput(-1, row);
    }
}
