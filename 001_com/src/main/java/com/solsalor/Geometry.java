/*
 * Keeps axis-aligned integer rectangles and reuses spare instances through a small shared pool,
 * along with 16.16 fixed-point sine and cosine tables indexed by a 2048-step angle. The static
 * obtain method hands out a pooled instance or a new one, and recycle puts it back. The static
 * boundsOf method rotates a box by a position's orientation using the tables and returns the
 * pooled rectangle that encloses it.
 */
package com.solsalor;

public class Geometry {
    /**
     * The pool is used as a stack: poolCount is the number of spare instances held, and both
     * obtain and recycle lock the pool array before touching it.
     */
    public static Geometry[] pool = new Geometry[8];
    static int poolSize = 8;
    public static int poolCount = 0;

    public int left;
    public int top;
    public int width;
    public int height;

    // Fixed-point (16.16) lookup tables, 2048 steps per full turn
    static final int[] SIN_TABLE = new int[2048];
    public static final int[] COS_TABLE = new int[2048];
    static {
        // 2 * PI / 2048
        double step = 0.0030679615757712823;
        for (int i = 0; i < 2048; i++) {
            // 65536 stands for 1.0, and the cast truncates toward zero.
            SIN_TABLE[i] = (int) (65536.0 * Math.sin(i * step));
            COS_TABLE[i] = (int) (65536.0 * Math.cos(step * i));
        }
    }

    public Geometry(int left, int top, int width, int height) {
        setOrigin(left, top);
        setSize(width, height);
    }

    /**
     * Takes the most recently recycled instance and overwrites all four fields, so no old values
     * carry over.
     */
    public static Geometry obtain(int left, int top, int width, int height) {
        synchronized (pool) {
            if (poolCount == 0)
                return new Geometry(left, top, width, height);

            Geometry result = pool[--poolCount];
            result.setOrigin(left, top);
            result.setSize(width, height);
            return result;
        }
    }

    public void recycle() {
        synchronized (pool) {
            // The caller must stop using this instance afterwards. Once eight are held, further
            // instances are simply dropped.
            if (poolCount < poolSize)
                pool[poolCount++] = this;
        }
    }

    public void setOrigin(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean contains(int x, int y) {
        // The right and bottom edges are exclusive, so a box at left 0 with width 4 contains x
        // values 0 to 3.
        return x >= left && x < width + left && y >= top && y < top + height;
    }

    public boolean intersects(Geometry other) {
        // The right and bottom edges count here, so boxes that only touch edges still intersect.
        return left <= other.getRight() && other.left <= getRight() &&
               top <= other.getBottom() && other.top <= getBottom();
    }

    int getRight() { return width + left; }
    int getBottom() { return top + height; }

    @Override
    public String toString() { return null; }

    public static int sinFixed(int angle) {
        // The mask wraps any angle into the table, so -1 maps to 2047 and 2048 maps to 0.
        return SIN_TABLE[angle & 2047];
    }

    // Axis-aligned bounds of the box rotated by the position's orientation
    public static Geometry boundsOf(WorldPosition position, RotationSet bounds) {
        int bbLeft = bounds.offsetX;
        int bbTop = bounds.offsetY;
        int bbWidth = bounds.halfWidth;
        int bbHeight = bounds.halfHeight;

        int angle = position.getOrientation();
        int x = position.getX();
        int y = position.getY();

        double cos = cosValue(angle);
        double sin = sinFixedAlt(angle) / 65536.0;

        // Rotates the box's centre offset and adds it to the position.
        int cx = (int) (cos * bbLeft - bbTop * sin);
        int cy = (int) (bbTop * cos + sin * bbLeft);
        int px = x + cx;
        int py = y + cy;

        // The two half-diagonal vectors after rotation, one for each pair of opposite corners.
        int p1x = (int) (cos * bbWidth - sin * bbHeight);
        int p1y = (int) (sin * bbWidth + bbHeight * cos);
        int p2x = (int) (cos * bbWidth + bbHeight * sin);
        int p2y = (int) (bbHeight * cos - bbWidth * sin);

        int c1x = px - p1x;
        int c1y = p1y + py;
        int c2x = px + p2x;
        int c2y = py + p2y;
        int c3x = px + p1x;
        int c3y = py - p1y;
        int c4x = px - p2x;
        int c4y = py - p2y;

        int minX = Math.min(c1x, Math.min(c2x, Math.min(c3x, c4x)));
        int maxX = Math.max(c1x, Math.max(c2x, Math.max(c3x, c4x)));
        int minY = Math.min(c1y, Math.min(c2y, Math.min(c3y, c4y)));
        int maxY = Math.max(c1y, Math.max(c2y, Math.max(c3y, c4y)));

        // At angle 0 with halfWidth 3, x runs from px-3 to px+3, so the width is 7.
        return obtain(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    public static int sinFixedAlt(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static double cosValue(int angle) {
        return COS_TABLE[angle & 2047] / 65536.0;
    }
}
