/*
 * Builds a segment along the cursor ray, tests model bounding boxes against it, and also works as
 * a texture operation that draws banded stripes. projectPoint or projectMatrix builds the segment
 * once from the cursor position. setBounds stores its centre and half-extents and sets valid, and
 * isVisible checks boxes against that state until reset clears valid. On the texture side, decode
 * reads levels, scale and mode, postDecode with its expected guard runs buildLevels to lay out the
 * bands, and getMonochromeOutput fills each row with 0 or 4096 by band membership.
 */
package com.solsalor;

import java.awt.Frame;
import java.util.Random;

import net.runelite.api.AABB;

final class ShadowCuller extends TextureOperation {
    static Widget2 rootWidget = null;

    static Random random = new Random();

    static Frame frame;

    static boolean disabled = false;

    /**
     * Set by setBounds and cleared by reset; while it is true, both projection methods return
     * without recomputing, so the segment is built at most once between resets.
     */
    static boolean valid = false;

    /**
     * Midpoint of the stored segment, written only by setBounds and read by isVisible.
     */
    static int centerX;

    static int centerY;

    static int centerZ;

    /**
     * Signed half of the segment's extent on each axis; the absHalf fields hold their magnitudes,
     * which isVisible uses as projected radii.
     */
    static int halfX;

    static int halfY;

    static int halfZ;

    static int absHalfX;

    static int absHalfY;

    static int absHalfZ;

    /**
     * Unit direction of the segment, normalized in setBounds.
     */
    static Vector3f axis = new Vector3f();

    static String closeLabel = "Close";

    static SharedState sharedState;

    static AbstractSprite sprite;

    /**
     * Number of stripe bands across the 0..4096 range; decode opcode 0 overrides it.
     */
    private int levels = 10;

    /**
     * Selects the stripe direction in getMonochromeOutput; 0 gives bands along rows, 1 along
     * columns, 2 and 3 diagonals, and any other value compares 0.
     */
    private int mode = 0;

    /**
     * Band start and end per level, each holding levels + 1 entries, with a sentinel at index
     * levels.
     */
    private int[] lowBounds;

    private int[] highBounds;

    public static void reset() {
        valid = false;
    }

    public static final void projectPoint(float a, float b, float c, float d, int x, int y, int depth) {
        if (!valid) {
            float size = 50.0F;
            float tileSize = Client.topLevelWorldView.scene.tileSize;
            // Two points on the ray through the cursor's point of the view ((x, y) is its centre), taken at depths 50 and tileSize,
            // form the segment.
            float sx = ((MouseInput.cursorX - Client.viewportOffset()) - x) * size / depth;
            float sy = ((MouseInput.cursorY - Client.viewportOffset()) - y) * size / depth;
            float tx = ((MouseInput.cursorX - Client.viewportOffset()) - x) * tileSize / depth;
            float ty = tileSize * ((MouseInput.cursorY - Client.viewportOffset()) - y) / depth;
            // The (sy, size) pair is combined with a and b in the pattern of a plane rotation, and
            // the x result then mixes with c and d the same way; the second point repeats this
            // with tx, ty and tileSize.
            float dotA = dot(sy, size, b, a);
            float crossA = b * size - sy * a;
            float dotB = dotA;
            float dotC = dot(ty, tileSize, b, a);
            float crossB = tileSize * b - a * ty;
            setBounds((int) (d * sx - crossA * c), (int) dotB, (int) (d * crossA + c * sx), (int) (d * tx - crossB * c), (int) dotC, (int) (c * tx + d * crossB));
        }
    }

    static void setBounds(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        // Integer halving truncates toward zero, so odd spans lose half a unit in both the centre
        // and the half-extents.
        centerX = (endX + startX) / 2;
        centerY = (endY + startY) / 2;
        centerZ = (endZ + startZ) / 2;
        halfX = (endX - startX) / 2;
        halfY = (endY - startY) / 2;
        halfZ = (endZ - startZ) / 2;
        absHalfX = Math.abs(halfX);
        absHalfY = Math.abs(halfY);
        absHalfZ = Math.abs(halfZ);
        axis.set(endX - startX, endY - startY, endZ - startZ);
        axis.normalize();
        valid = true;
    }

    static void projectMatrix(Matrix4 matrix, int x, int y, int depth) {
        if (!valid) {
            int size = 50;
            int tileSize = Client.topLevelWorldView.scene.tileSize;
            int sx = ((MouseInput.cursorX - Client.viewportOffset()) - x) * size / depth;
            int sy = ((MouseInput.cursorY - Client.viewportOffset()) - y) * size / depth;
            int ex = ((MouseInput.cursorX - Client.viewportOffset()) - x) * tileSize / depth;
            int ey = ((MouseInput.cursorY - Client.viewportOffset()) - y) * tileSize / depth;
            Matrix4 m;
            // Borrows a pooled matrix under the pool lock, or allocates a copy when the pool is
            // empty; in both cases the caller's matrix is copied, so inverting m leaves it
            // untouched.
            synchronized (Matrix4.pool) {
                if (Matrix4.poolCount == 0) {
                    m = new Matrix4(matrix);
                } else {
                    Matrix4.pool[--Matrix4.poolCount].set(matrix);
                    m = Matrix4.pool[Matrix4.poolCount];
                }
            }
            m.invert();
            float[] result = new float[3];
            m.transform(sx, sy, size, result);
            int x0 = (int) result[0];
            int y0 = (int) result[1];
            int z0 = (int) result[2];
            m.transform(ex, ey, tileSize, result);
            int x1 = (int) result[0];
            int y1 = (int) result[1];
            int z1 = (int) result[2];
            // m is released once both points are transformed and must not be used afterwards.
            m.release();
            setBounds(x0, y0, z0, x1, y1, z1);
        }
    }

    // Separating-axis test of the model's bounding box against the stored segment.
    static boolean isVisible(ModelSource source, int index, int x, int y, int z) {
        AABB aabb = source.getAABB(index);
        int cx = x + aabb.getCenterX();
        int cy = y + aabb.getCenterY();
        int cz = z + aabb.getCenterZ();
        int extremeX = aabb.getExtremeX();
        int extremeY = aabb.getExtremeY();
        int extremeZ = aabb.getExtremeZ();
        int dx = centerX - cx;
        int dy = centerY - cy;
        int dz = centerZ - cz;
        // Box-axis tests: a gap on x, y or z wider than the box extent plus the segment's
        // half-extent separates them. For example, a box of extent 10 at the origin and a segment
        // centred at x = 100 with halfX = 5 give 100 > 15, so the result is false.
        if (Math.abs(dx) > extremeX + absHalfX) {
            return false;
        }
        if (Math.abs(dy) > extremeY + absHalfY) {
            return false;
        }
        if (Math.abs(dz) > extremeZ + absHalfZ) {
            return false;
        }
        // Cross-product axes of the segment direction with each box axis; the box's projected
        // radius there combines its extents with the absolute half-extents.
        if (Math.abs(dz * halfY - dy * halfZ) > extremeY * absHalfZ + extremeZ * absHalfY) {
            return false;
        }
        if (Math.abs(dx * halfZ - dz * halfX) > extremeX * absHalfZ + extremeZ * absHalfX) {
            return false;
        }
        return Math.abs(dy * halfX - dx * halfY) <= extremeY * absHalfX + extremeX * absHalfY;
    }

    static final float dot(float a, float b, float c, float d) {
        return d * b + a * c;
    }

    /**
     * Band width as a fraction of the band step, in 4096 fixed point; 2048 makes each stripe half
     * its step.
     */
    private int scale = 2048;

    public ShadowCuller() {
        super(0, true);
    }

    public static void dispose(byte b) {
        try {
            closeLabel = null;
            if (b != 122) {
                wrapIndex(62, -109);
            }
            frame = null;
            random = null;
            sprite = null;
            rootWidget = null;
            sharedState = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.E(" + b + ")");
        }
    }

    // Modulo that stays non-negative for negative values.
    static int wrapIndex(int value, int modulus) {
        // For example, value = -5 and modulus = 4: value >> 31 is -1, so modulus - 1 = 3 is added
        // to (-5 + 1) % 4 = 0, giving 3. For non-negative values it is plain value % modulus.
        return (modulus - 1 & value >> 31) + (value + (value >>> 31)) % modulus;
    }

    @Override
    void postDecode(int guard) {
        try {
            if (guard == 16251) {
                buildLevels(1);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.P(" + guard + ")");
        }
    }

    private void buildLevels(int guard) {
        try {
            if (guard == 1) {
                int start = 0;
                highBounds = new int[levels + 1];
                // With levels = 10 and scale = 2048, step is 409 and width is 2048 * 409 >> 12 =
                // 204, so the bands are [0, 204), [409, 613) and so on.
                int step = 4096 / levels;
                lowBounds = new int[levels + 1];
                int width = scale * step >> 12;
                for (int level = 0; levels > level; level++) {
                    lowBounds[level] = start;
                    highBounds[level] = start + width;
                    start += step;
                }
                // The sentinel lets the lookup loops read lowBounds[k + 1] for the last band;
                // values of 4096 or more match no band and stay 0.
                lowBounds[levels] = 4096;
                highBounds[levels] = highBounds[0] + 4096;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.B(" + guard + ")");
        }
    }

    @Override
    void decode(int opcode, Buffer reader, boolean keepBounds) {
        try {
            // The ~ comparisons select opcode 0 for levels, 1 for scale and 2 for mode; other
            // opcodes read nothing.
            if (~opcode == -1) {
                levels = reader.readByte();
            } else if (-2 != ~opcode) {
                if (-3 == ~opcode) {
                    mode = reader.readByte();
                }
            } else {
                scale = reader.readShort();
            }
            // Without keepBounds the bands are dropped and buildLevels must run again before
            // getMonochromeOutput.
            if (!keepBounds) {
                lowBounds = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.A(" + opcode + "," + (reader != null ? "{...}" : "null") + "," + keepBounds + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(int row, byte b) {
        try {
            int divisor = -12 / ((30 - b) / 36);
            int[] values = monoCache.getRow(-16409, row);
            // Rows are recomputed only when the cache marks them dirty; otherwise the cached row
            // is returned as is.
            if (monoCache.dirty) {
                int height = TextureOperation.yFractions[row];
                if (0 == mode) {
                    int fillValue = 0;
                    int k = 0;
                    while (levels > k) {
                        // Skips bands until lowBounds[k] <= height < lowBounds[k + 1]; the row is
                        // then 4096 when height is also below highBounds[k]. For example, height
                        // 500 falls in band 1 (409..818) and is below 613, so the row is 4096.
                        if (~lowBounds[k] < ~height || ~height <= ~lowBounds[k + 1]) {
                            k++;
                            continue;
                        }
                        if (height < highBounds[k]) {
                            fillValue = 4096;
                        }
                        break;
                    }
                    ArrayUtil.fill(values, 0, TextureOperation.width, fillValue);
                    return values;
                }
                for (int k = 0; ~k > ~TextureOperation.width; k++) {
                    int tileHeight = TextureOperation.xFractions[k];
                    int value = 0;
                    int currentMode = mode;
                    if (currentMode == 1) {
                        value = tileHeight;
                    } else if (currentMode != 2) {
                        if (~currentMode == -4) {
                            // Mode 3 takes half the column-minus-row difference around 2048; x =
                            // 1000 and y = 3000 give 1048. Mode 2 uses the sum instead, so the
                            // same point gives 2048.
                            value = (-height + tileHeight >> 1) + 2048;
                        }
                    } else {
                        value = (tileHeight + height - 4096 >> 1) + 2048;
                    }
                    int result = 0;
                    int j = 0;
                    while (j < levels) {
                        if (~lowBounds[j] < ~value || ~value <= ~lowBounds[j + 1]) {
                            j++;
                            continue;
                        }
                        if (~value > ~highBounds[j]) {
                            result = 4096;
                        }
                        break;
                    }
                    values[k] = result;
                }
            }
            return values;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.D(" + row + "," + b + ")");
        }
    }
}
