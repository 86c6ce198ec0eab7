package com.solsalor;

import net.runelite.api.Renderable;

public abstract class AbstractRenderer extends Node2 implements Renderable {
    public static Widget2[][] tileSprites;
    /** Set on an actor's built model when the actor stands on a single tile (size 1). */
    boolean singleTile;

    static int[] depthBuffer = new int[14];
    static int[] heightBuffer = new int[750];
    static Widget2[] spriteCache;
    static boolean bufferDirty = false;
    static int[] colorBuffer;
    static PixelSprite[] faceBuffer;
    static boolean recreateNeeded = false;
    // The camera angle the drag handler turns, kept within 0..2047.
    static int pitchDelta;
    /** Tiles the scene draw (MouseWheel.drawTiles) marked drawable this frame; both draw passes stop at zero. */
    static int visibleTileCount;

	static final void drawLine(byte seed, int value, int xEnd, int xStart, int yEnd, int yStart) {
		try {
			int dx = xEnd - xStart;
			int dy = yEnd - yStart;
			// A line with both deltas zero lands here and writes nothing.
			if (dy == 0) {
				if (-1 != ~dx) {
					GridRowFiller.fill(2, xStart, yStart, xEnd, value);
				}
			} else if (0 != dx) {
				if (0 > dx) {
					dx = -dx;
				}

				if (dy < 0) {
					dy = -dy;
				}
				int unusedDivision = -102 / ((-53 - seed) / 38);
				// Step along x instead of y when the line is wider than it is tall
				int swapAxes = ~dy > ~dx ? 1 : 0;
				if (swapAxes != 0) {
					int oldYStart = yStart;
					yStart = xStart;
					int oldYEnd = yEnd;
					xStart = oldYStart;
					yEnd = xEnd;
					xEnd = oldYEnd;
				}

				// Order the endpoints along the major axis so both loops can count upward.
				if (yEnd < yStart) {
					int swapY = yStart;
					yStart = yEnd;
					yEnd = swapY;
					int swapX = xStart;
					xStart = xEnd;
					xEnd = swapX;
				}
				int x = xStart;
				int majorDelta = yEnd - yStart;
				int minorDelta = xEnd - xStart;
				// Error starts at minus half the major span and grows by the minor span each step;
				// once positive, the minor coordinate moves one cell. From (0,0) to (2,4) this
				// writes (0,0), (0,1), (1,2), (1,3), (2,4), with both endpoints included.
				int error = -(majorDelta >> 1);
				int step = xEnd <= xStart ? -1 : 1;
				if (~minorDelta > -1) {
					minorDelta = -minorDelta;
				}

				if (swapAxes == 0) {
					for (int y = yStart; y <= yEnd; ++y) {
						error += minorDelta;
						CollisionMap.flags[x][y] = value;
						if (error > 0) {
							x += step;
							error -= majorDelta;
						}
					}
				} else {
					for (int y = yStart; yEnd >= y; ++y) {
						// The indices are swapped back here, so flags is always addressed as
						// [x][y] in the caller's orientation.
						CollisionMap.flags[y][x] = value;
						error += minorDelta;
						if (-1 > ~error) {
							x += step;
							error -= majorDelta;
						}
					}
				}
			} else {
				GridColumnFiller.fill(value, xStart, yEnd, (byte) -107, yStart);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.IC(" + seed + "," + value + "," + xEnd + "," + xStart + "," + yEnd + "," + yStart + ")");
		}
	}

	static final int rotateIndex(int x, int rotation, byte seed, int y, int w, int flags, int h) {
		try {
			// Bit 0 of flags swaps x and y first, which changes the results for rotations 1 and 2.
			if (~(1 & flags) == -2) {
				int swap = x;
				x = y;
				y = swap;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.JC(" + x + "," + rotation + "," + seed + "," + y + "," + w + "," + flags + "," + h + ")");
		}
		// Rotation is masked to 0..3, so 5 acts as 1 and -1 as 3. The results are: 0 gives h, 1
		// gives 8 - x - w, 2 gives 8 - y - h, and 3 gives w. For example, rotation 1 with x 2 and
		// w 1 gives 5.
		rotation &= 3;
		return ~rotation == -1 ? h : (1 != rotation ? (~rotation != -3 ? w : -y + 1 - h + 7) : -w + 7 - x + 1);
	}

	void combine(AbstractRenderer other, int x, int y, int z, boolean merge) {
	}

    AbstractRenderer derive(int matrixIndex, int yOffset, int zOffset) {
        return this;
    }

    boolean isDynamic() {
        return false;
    }

    abstract void render(int orientation, Matrix4 context, int sinA, int cosA, int sinB, int cosB, int x, int y, long uid, long extra);

    abstract void renderAt(int orientation, int x, int y, int z, int flags);

	void draw(int matrixIndex, int yawIndex, int pitchIndex, int rollIndex, int scaleZ, int cameraX, int cameraY, int cameraZ, int renderIndex, long unused, long recycled, SceneTiles tiles, int alpha, int type, boolean sceneTile) {

		// Alpha, type and sceneTile are not passed on; drawModel always gets alpha 0 and no
		// point-sprite config. Both indices must lie within the sin and cos tables.
		this.drawModel(matrixIndex, Renderer.sinTable[yawIndex], Renderer.cosTable[yawIndex], Renderer.sinTable[pitchIndex], Renderer.cosTable[pitchIndex], rollIndex - cameraY, scaleZ - cameraZ, cameraX - renderIndex, unused, recycled, 0, null, tiles);
	}

	abstract void drawModel(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, long extra, int alpha, PointSpriteConfig config, SceneTiles sceneTiles);

	abstract void drawModelWithFlags(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, int alpha, PointSpriteConfig config, SceneTiles sceneTiles, long flags);

	abstract int computeRotation();

}
