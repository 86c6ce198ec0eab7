/*
 * Fills a cached monochrome texture with many short straight strokes, each at a random position
 * and an angle drawn from a window, with brightness rising along its length. decode sets the
 * stroke parameters one opcode at a time, and postDecode runs after decoding. getMonochromeOutput
 * draws strokes only when the cache reports its rows dirty, using a Random seeded from seed so the
 * same parameters redraw the same strokes. The class also holds static arrays and sprite-name
 * strings, which release nulls.
 */
package com.solsalor;

import java.util.Random;

final class MapSpriteLoader extends TextureOperation {
    /**
     * Centre of the angle window, set by opcode 3.
     */
    private int offsetX;
    /**
     * Number of strokes drawn per fill, set by opcode 1.
     */
    private int iterations;
    /**
     * Width of the angle window, set by opcode 4; zero or less makes every stroke use offsetX
     * exactly.
     */
    private int size;
    /**
     * Stroke length multiplier, set by opcode 2.
     */
    private int scale;
    /**
     * Seed for the stroke Random, set by opcode 0.
     */
    private int seed;
    static int[] pixels;
    static long[] recentKeys;
    static long[] recentTimes;
    static String markerSprite;
    static String edgeSprite;
    static short[] shortCache;
    static short[] shortBuffer;
    static int[] scratch;
    static String loadingMessage;

    public MapSpriteLoader() {
        super(0, true);
        this.offsetX = 0;
        this.iterations = 2000;
        this.size = 4096;
        this.scale = 16;
        this.seed = 0;
    }

 static {
     MapSpriteLoader.recentKeys = new long[1000];
     MapSpriteLoader.recentTimes = new long[1000];
     MapSpriteLoader.markerSprite = "mapmarker";
     MapSpriteLoader.edgeSprite = "mapedge";
     MapSpriteLoader.shortCache = new short[256];
     MapSpriteLoader.scratch = new int[4096];
     MapSpriteLoader.loadingMessage = "Loading sprites - ";
 }

    public static void release(final int mode) {
       
        try {
             shortBuffer = null;
            MapSpriteLoader.pixels = null;
            // Only mode -1 nulls the remaining statics; any other mode clears just the two arrays
            // above.
            if (mode != -1) {
                return;
            }
            MapSpriteLoader.loadingMessage = null;
            MapSpriteLoader.shortCache = null;
             recentKeys = null;
             recentTimes = null;
             scratch = null;
             markerSprite = null;
             edgeSprite = null;
        }
        catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "vc.B(" + mode + ")");
        }
    }

    @Override
    void postDecode(final int md) {
       
        try {
            clearCaches();
            // The seed read by opcode 0 is kept only when md is 16251; any other md replaces it
            // with 107.
            if (md != 16251) {
                this.seed = 107;
            }
        }
        catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "vc.P(" + md + ")");
        }
    }

    @Override
    void decode(final int opcode, final Buffer buffer, final boolean island2) {
       
        try {
            // ~opcode equals -1 - opcode, so these tests pick opcodes 0, 1 and 2 (the final else);
            // opcodes 3 and 4 set offset and size, and any other opcode is ignored.
            if (-1 == ~opcode) {
                this.seed = buffer.readUnsignedByte();
            }
            else if (~opcode == -2) {
                this.iterations = buffer.readUnsignedShort();
            }
            else if (~opcode != -3) {
                if (3 == opcode) {
                    this.offsetX = buffer.readUnsignedShort();
                }
                else if (opcode == 4) {
                    this.size = buffer.readUnsignedShort();
                }
            }
            else {
                this.scale = buffer.readUnsignedByte();
            }
        }
        catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "vc.A(" + opcode + "," + ((buffer != null) ? "{...}" : "null") + "," + island2 + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(final int hueBase, final byte lsat) {
       
        try {
            final int cb = 64 % ((lsat - 30) / 36);
            final int[] rgb = monoCache.getRow(-16409, hueBase);
            // When the rows are not dirty, nothing is drawn and the fetched row is returned
            // unchanged.
            if (monoCache.dirty) {
                final int len = this.size >> 1;
                final int[][] arr = monoCache.getRows((byte) 93);
                final Random r = new Random(this.seed);
                for (int i = 0; this.iterations > i; ++i) {
                    // The angle is offsetX shifted by a random amount in [-size/2, size/2);
                    // offsetX 0 with size 4096 gives -2048 to 2047.
                    final int a = this.size > 0
                            ? this.offsetX - len + TextureOperation.nextInt(r, this.size)
                            : this.offsetX;
                    int x0 = TextureOperation.nextInt(r, TextureOperation.width);
                    // Bits 4 to 11 of the angle become a table index from 0 to 255; the AND drops
                    // sign bits, so negative angles stay in range.
                    final int idx = (a & 0xFF8) >> 4;
                    int y0 = TextureOperation.nextInt(r, TextureOperation.height);
                    // The end point is the start plus scale times the table entry, shifted right
                    // by 12 bits.
                    int x1 = x0 + (this.scale * TextureOperation.sine[idx] >> 12);
                    int y1 = y0 + (TextureOperation.cosine[idx] * this.scale >> 12);
                    int dx = x1 - x0;
                    int dy = y1 - y0;
                    // Strokes whose ends coincide are skipped.
                    if (dx != 0 || dy != 0) {
                        if (dx < 0) {
                            dx = -dx;
                        }
                        if (dy < 0) {
                            dy = -dy;
                        }
                        // Swapping axes makes the loop run along the longer side, so after this
                        // and the reorder dx is positive and 2048 / dx cannot divide by zero.
                        final boolean steep = dy > dx;
                        if (steep) {
                            // walk along the longer axis
                            final int t = x0;
                            final int t2 = x1;
                            x1 = y1;
                            y1 = t2;
                            x0 = y0;
                            y0 = t;
                        }
                        if (x0 > x1) {
                            final int t = x0;
                            final int t2 = y0;
                            x0 = x1;
                            y0 = y1;
                            y1 = t2;
                            x1 = t;
                        }
                        dx = x1 - x0;
                        dy = y1 - y0;
                        int yp = y0;
                        if (dy < 0) {
                            dy = -dy;
                        }
                        // Bresenham error term, starting at -dx/2; yp steps by sx each time it
                        // turns positive.
                        int rem = -dx / 2;
                        // Subtracting 0 to 1023 from 1024 gives a random base brightness from 1 to
                        // 1024.
                        final int fract = -(TextureOperation.nextInt(r, 4096) >> 2) + 1024;
                        final int sx = y1 <= y0 ? -1 : 1;
                        final int gradient = 2048 / dx;
                        // line walk with a brightness ramp along its length
                        for (int walk = x0; x1 > walk; ++walk) {
                            rem += dy;
                            // With dx 8 and fract 512, gradient is 256: the first pixel gets 1536
                            // and the last one, at x0 + 7, gets 3328; x1 itself is never drawn.
                            final int color = gradient * (walk - x0) + fract + 1024;
                            final int y = yp & TextureOperation.heightMask;
                            if (0 < rem) {
                                rem -= dx;
                                yp += sx;
                            }
                            // Coordinates are ANDed with the masks rather than clipped, so points
                            // past an edge are folded back instead of dropped.
                            final int x = TextureOperation.widthMask & walk;
                            if (!steep) {
                                arr[x][y] = color;
                            }
                            else {
                                // In the steep case walk and yp hold swapped axes, so the indices
                                // are swapped back.
                                arr[y][x] = color;
                            }
                        }
                    }
                }
            }
            // The row returned is the one fetched for hueBase before any drawing.
            return rgb;
        }
        catch (final RuntimeException e) {
            throw ErrorReporter.wrap(e, "vc.D(" + hueBase + "," + lsat + ")");
        }
    }
}
