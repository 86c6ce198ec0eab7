/*
 * Precomputes, for one rectangle described by its SizedRect fields, the four corner offsets and
 * axis-aligned boxes at 16 evenly spaced rotations. Callers such as PooledQuad then look up
 * rotated geometry by orientation index instead of doing trigonometry on each use. Angles use
 * units where the table wraps at 2048. The Renderer sine and cosine values are treated as fixed
 * point with 16 fractional bits, which is why every product is shifted right by 16.
 */
package com.solsalor;

public class RotationSet extends SizedRect {
    /**
     * Indexed by orientation 0 to 15, then corner 0 to 3; the values are offsets from the shape's
     * origin, not absolute positions.
     */
    final int[][] rotXs;
    final int[][] rotYs;
    final int[] extentXs;
    final int[] extentYs;
    final IntRect[] boundsFull;
    /**
     * boundsA covers corners 2 and 3 plus the rotated center, and boundsB covers corners 0 and 1
     * plus the center, so together they split the shape across its center.
     */
    final IntRect[] boundsA;
    final IntRect[] boundsB;

    RotationSet(final int width, final int height, final int offsetX, final int offsetY, final int reserved, final int reservedFlags) {
        super(width, height, offsetX, offsetY, reserved, reservedFlags);
        this.rotXs = new int[16][4];
        this.rotYs = new int[16][4];
        this.extentXs = new int[16];
        this.extentYs = new int[16];
        this.boundsFull = new IntRect[16];
        this.boundsA = new IntRect[16];
        this.boundsB = new IntRect[16];
        // Precompute the rotated corners and bounding boxes for 16 orientations
        for (int i = 0; i < 16; ++i) {
            // Steps of 128 give 0 to 1920, so the 2047 mask never changes these values.
            final int degrees = i * 128;
            final int cos_table = Renderer.cosTable[4095 & 2047 & degrees];
            final int sin_table = sin(degrees);
            // The shift binds looser than subtraction, so the whole difference is scaled down
            // before it is negated, giving the rotated center offset.
            final int centerX = -(cos_table * this.offsetX - sin_table * this.offsetY >> 16);
            final int centerY = cos_table * this.offsetY + sin_table * this.offsetX >> 16;
            final int diagX = cos_table * this.halfWidth - sin_table * this.halfHeight >> 16;
            final int diagY = sin_table * this.halfWidth + cos_table * this.halfHeight >> 16;
            // Corners 0 and 2 are reflections of each other through the center, as are corners 1
            // and 3, so only two rotated half-diagonals are needed.
            final int diag2X = cos_table * this.halfWidth + sin_table * this.halfHeight >> 16;
            final int diag2Y = cos_table * this.halfHeight - sin_table * this.halfWidth >> 16;
            this.rotXs[i] = new int[4];
            this.rotYs[i] = new int[4];
            this.rotXs[i][0] = centerX - diagX;
            this.rotYs[i][0] = centerY + diagY;
            this.rotXs[i][1] = diag2X + centerX;
            this.rotYs[i][1] = centerY + diag2Y;
            this.rotXs[i][2] = centerX + diagX;
            this.rotYs[i][2] = centerY - diagY;
            this.rotXs[i][3] = centerX - diag2X;
            this.rotYs[i][3] = centerY - diag2Y;
            // Projections of the half height onto each axis, kept non-negative by abs before the
            // shift.
            this.extentXs[i] = Math.abs(sin_table * this.halfHeight) >> 16;
            this.extentYs[i] = Math.abs(cos_table * this.halfHeight) >> 16;
            final int min = Math.min(this.rotXs[i][0], Math.min(this.rotXs[i][1], Math.min(this.rotXs[i][2], this.rotXs[i][3])));
            final int max = Math.max(this.rotXs[i][0], Math.max(this.rotXs[i][1], Math.max(this.rotXs[i][2], this.rotXs[i][3])));
            final int min2 = Math.min(this.rotYs[i][0], Math.min(this.rotYs[i][1], Math.min(this.rotYs[i][2], this.rotYs[i][3])));
            final int max2 = Math.max(this.rotYs[i][0], Math.max(this.rotYs[i][1], Math.max(this.rotYs[i][2], this.rotYs[i][3])));
            // Built from the minimum x and y and the spans to the maximum x and y.
            this.boundsFull[i] = new IntRect(min, min2, max - min, max2 - min2);
            final int min3 = Math.min(this.rotXs[i][2], Math.min(this.rotXs[i][3], centerX));
            final int max3 = Math.max(this.rotXs[i][2], Math.max(this.rotXs[i][3], centerX));
            final int min4 = Math.min(this.rotYs[i][2], Math.min(this.rotYs[i][3], centerY));
            final int max4 = Math.max(this.rotYs[i][2], Math.max(this.rotYs[i][3], centerY));
            this.boundsA[i] = new IntRect(min3, min4, max3 - min3, max4 - min4);
            final int min5 = Math.min(this.rotXs[i][0], Math.min(this.rotXs[i][1], centerX));
            final int max5 = Math.max(this.rotXs[i][0], Math.max(this.rotXs[i][1], centerX));
            final int min6 = Math.min(this.rotYs[i][0], Math.min(this.rotYs[i][1], centerY));
            final int max6 = Math.max(this.rotYs[i][0], Math.max(this.rotYs[i][1], centerY));
            this.boundsB[i] = new IntRect(min5, min6, max5 - min5, max6 - min6);
        }
    }

    public static int sin(final int angle) {
        // Wraps any int angle into table range: 2053 reads entry 5, and -1 reads entry 2047.
        return Renderer.sinTable[4095 & 2047 & angle];
    }

    public RotationSet(final int width, final int height, final int offsetX, final int offsetY) {
        // Delegates with fixed values for the two extra SizedRect arguments.
        this(width, height, offsetX, offsetY, 2359552, 0);
    }

    int getRotX(final int orientation, final int corner) {
        return this.rotXs[orientation][corner];
    }

    int getRotY(final int orientation, final int corner) {
        return this.rotYs[orientation][corner];
    }
}
