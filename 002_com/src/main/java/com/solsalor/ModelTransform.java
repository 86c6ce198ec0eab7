/*
 * Draws a filled rectangle or a shape whose size and position are fractions of a given width and
 * height, using four fixed-point factors per instance plus the color, flags and mode handed to the
 * superclass. The scale factors multiply width and the offset factors multiply height. Static
 * state shared by all instances holds a voxel grid, cache arrays and a table filled at class load.
 * release clears all of these and ModelCache.cached together, so voxelSet throws
 * NullPointerException until voxels is assigned again.
 */
package com.solsalor;

final class ModelTransform extends TransformNode {
    static Voxel[][][] voxels;
    static int[] cache;
    static int[] offsets;
    static int counter;
    private final int scaleX;
    private int offsetX;
    private final int scaleY;
    private final int offsetY;

    ModelTransform(int scaleX, int offsetX, int scaleY, int offsetY, int color, int flags, int mode) {
        super(color, flags, mode);
        try {
            this.offsetY = offsetY;
            this.scaleX = scaleX;
            this.offsetX = offsetX;
            this.scaleY = scaleY;
        } catch (RuntimeException e) {
            // Failures are rethrown wrapped with every constructor argument, for diagnosis.
            throw ClientError.wrap(e, "kc.<init>(" + scaleX + "," + offsetX + "," + scaleY + "," + offsetY + "," + color + "," + flags + "," + mode + ")");
        }
    }

    // Dimensions are scaled as 12-bit fixed-point values.
    @Override
    void transform(int width, int height) {
        // For example, scaleX 2048 with width 800 gives 2048*800>>12 = 400, half the width.
        int scaledX = this.scaleX * width >> 12;
        int scaledY = width * this.scaleY >> 12;
        int scaledOffsetX = this.offsetX * height >> 12;
        int scaledOffsetY = this.offsetY * height >> 12;
        DrawingArea.fillRect(color, scaledOffsetY, scaledX, scaledOffsetX, -26571, scaledY);
    }

    @Override
    void prepare(int width, int height) {
    }

    @Override
    void render(int height, int width, int guard) {
        try {
            int scaledX = width * this.scaleX >> 12;
            if (guard != 4898) {
                this.offsetX = -39;
            }
            int scaledOffsetY = this.offsetY * height >> 12;
            int scaledOffsetX = this.offsetX * height >> 12;
            int scaledY = this.scaleY * width >> 12;
            // Uses the same sizing as transform, but draws through ShapeRasterizer with this
            // node's mode and flags instead of a flat fill.
            ShapeRasterizer.draw(true, mode, scaledX, scaledOffsetX, scaledOffsetY, flags, color, scaledY);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, "kc.D(" + height + "," + width + "," + guard + ")");
        }
    }

    static AbstractSprite createSprite(int guard, Archive archive, int id) {
        try {
            if (guard < 29) {
                voxels = null;
            }
            // Returns null when decoding the archive entry fails; otherwise Client.buildSprite
            // supplies the sprite.
            return !SpriteDecoder.decode((byte)-121, archive, id) ? null : Client.buildSprite();
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, "kc.C(" + guard + "," + (archive != null ? "{...}" : "null") + "," + id + ")");
        }
    }

    public static void voxelSet(int x, int y, int z, Voxel voxel) {
        // Throws if voxels is null, as after release, or if any index falls outside the grid.
        voxels[x][y][z] = voxel;
    }

    public static void release(int guard) {
        try {
            if (guard >= -38) {
                // Guard 93 is at least 29, so this call leaves voxels alone; release clears it
                // itself below.
                createSprite(93, null, -70);
            }
            offsets = null;
            voxels = null;
            ModelCache.cached = null;
            cache = null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, "kc.B(" + guard + ")");
        }
    }

    static {
        offsets = new int[] { 1, 1, 1, 1, 4, 1, 1, 5, 6, 1, 5, 0, 7, 0, 4, 1, 7, 2, 1, 1, 6, 1, 1, 3, 6, 1, 7, 0, 0, 6, 7, 0, 1, 7, 6, 1, 1, 1, 5, 4, 3, 2, 1, 1, 0, 4, 1, 5 };
    }
}
