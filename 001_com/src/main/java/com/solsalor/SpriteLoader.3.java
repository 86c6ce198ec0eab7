package com.solsalor;

import java.awt.Component;

import net.runelite.api.SpritePixels;

final class SpriteLoader extends ModelBase {

	static SpriteSlot[] modelCache = new SpriteSlot[14];
	static int loadCount = 0;
	static int loadIndex;
	static int[] sizeTable = new int[]{1, 1, 0, 0, 0, 8, 0, 0, 8};
	static int stepCount;

	static short minShort = (short)32767;
	static int zero = 0;
	static String statusText = "Allocating memory";
	static int lastIndex = -1;
	static int cursorX;
	static int cursorY;

	static int width;
	static int height;
	static int depth;

	static int offsetA;
	static int offsetB;
	static int offsetC;

	static PixelSprite[] loadModels(int key, int index, SpriteRef ref) {
		return !Client.isCached(ref, index) ? null : LoaderThread.buildModels();
	}

	// Fills pixels[x] up to pixels[y - 1] with color, eight at a time, then the rest one by one.
	static void fillSpan(int[] pixels, int x, int y, int color) {
		// Both bounds step back one because every write pre-increments x.
		x--;
		y--;
		int limit = y - 7;
		// Unrolled pass runs only while at least eight slots remain. Example: x=0, y=10 writes
		// 0..7 here and 8..9 below; y <= x writes nothing.
		while (limit > x) {
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
			pixels[++x] = color;
		}
		while (y > x)
			pixels[++x] = color;
	}

	static void interpolate(float[][] heights, int[][] tiles, int chunkX, float[][] textures, int z, int[] curves, ShadeMap map, byte tag, ToneSynth tone, float[][] heightsU, int rot) {
		try {
			// curves holds (tx, ty) pairs, one output sample per pair; an odd trailing value is
			// ignored.
			int[] pixels = new int[curves.length / 2];

			for (int i = 0; i < pixels.length; i++) {
				int tx = curves[i * 2];
				int ty = curves[i * 2 + 1];

				// Rotates the point within the 128x128 tile by rot quarter turns
				switch (rot) {
				// Example: with rot 1, (0,0) becomes (0,128). Values outside 0..3 leave the point
				// unrotated.
				case 0:
					break;
				case 1: {
					int tmp = tx;
					tx = ty;
					ty = 128 - tmp;
					break;
				}
				case 2: {
					int tmp = tx;
					tx = 128 - tmp;
					ty = 128 - ty;
					break;
				}
				case 3: {
					int tmp = tx;
					tx = 128 - ty;
					ty = tmp;
					break;
				}
				default:
					break;
				}

				float height;
				float texture;
				float heightU;

				// Exact corners copy the corner values directly, so points on a corner skip the
				// blend.
				if (tx == 0 && ty == 0) {
					texture = textures[chunkX][z];
					heightU = heightsU[chunkX][z];
					height = heights[chunkX][z];
				} else if (tx == 128 && ty == 0) {
					// Needs chunkX + 1 and z + 1 to be valid indexes in all three arrays.
					height = heights[chunkX + 1][z];
					heightU = heightsU[chunkX + 1][z];
					texture = textures[chunkX + 1][z];
				} else if (tx == 128 && ty == 128) {
					texture = textures[chunkX + 1][z + 1];
					heightU = heightsU[chunkX + 1][z + 1];
					height = heights[chunkX + 1][z + 1];
				} else if (tx == 0 && ty == 128) {
					height = heights[chunkX][z + 1];
					texture = textures[chunkX][z + 1];
					heightU = heightsU[chunkX][z + 1];
				} else {
					// Bilinear blend of the four tile corners
					float y0 = heightsU[chunkX][z];
					float y1 = heights[chunkX][z];
					float xLerp = tx / 128.0F;
					float h0 = textures[chunkX][z];
					float top = h0 + (textures[chunkX + 1][z] - h0) * xLerp;
					float v1 = y1 + xLerp * (heights[chunkX + 1][z] - y1);
					float h1 = y0 + (heightsU[chunkX + 1][z] - y0) * xLerp;
					float bottomLeft = heightsU[chunkX][z + 1];
					float bottomRight = bottomLeft + (heightsU[chunkX + 1][z + 1] - bottomLeft) * xLerp;
					float hTop = textures[chunkX][z + 1];
					float yLerp = ty / 128.0F;
					heightU = h1 + (bottomRight - h1) * yLerp;
					float u0 = heights[chunkX][z + 1];
					float u1 = u0 + xLerp * (heights[chunkX + 1][z + 1] - u0);
					texture = top + (hTop + xLerp * (textures[chunkX + 1][z + 1] - hTop) - top) * yLerp;
					height = v1 + yLerp * (u1 - v1);
				}

				// Tile-local coordinates become world units, 128 per tile. Example: chunkX=3,
				// tx=64 gives 448.
				pixels[i] = map.sample(tone, tx + (chunkX << 7), TileLighting.lookup(tx, (byte) -53, z, tiles, chunkX, ty), ty + (z << 7), heightU, texture, height);
			}

			map.finish(pixels);
		} catch (RuntimeException e) {
			// Rethrows with the arguments, showing arrays only as null or not.
			throw ErrorReporter.wrap(e, "kd.Q(" + (heights != null ? "{...}" : "null") + "," + (tiles != null ? "{...}" : "null") + "," + chunkX + ","
					+ (textures != null ? "{...}" : "null") + "," + z + "," + (curves != null ? "{...}" : "null") + ","
					+ (map != null ? "{...}" : "null") + "," + tag + "," + (tone != null ? "{...}" : "null") + ","
					+ (heightsU != null ? "{...}" : "null") + "," + rot + ")");
		}
	}

	static SpriteModel createModel(Component surface, int x, int y) {
		try {
			SpriteModel model = new SpriteModelImpl();
			model.build(surface, x, y, false, RenderMode.defaultMode);
			return model;
		} catch (Throwable t) {
			t.printStackTrace();
			FallbackModel model = new FallbackModel();
			model.build(surface, x, y, false, RenderMode.defaultMode);
			return model;
		}
	}

	static SpritePixels[] loadSprites(int key, int index, SpriteRef ref) {
		return !Client.isCached(ref, index) ? null : LoaderThread.buildSprites();
	}

	public static void clear(boolean call) {
		try {
			statusText = null;
			sizeTable = null;
			modelCache = null;
			if (call) {
				fillSpan(null, -113, -92, 70);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kd.E(" + call + ")");
		}
	}

	@Override
	int[][] getPixelMap(int tag, int idx) {
		try {
			int[][] curves = ColorCurves.getCurves((byte) -119, idx);

			// Curves are overwritten only when both checks pass, otherwise returned as fetched.
			if (ColorCurves.active && test(-128)) {
				int i = idx % tileSize;
				int background = i * tileSize;
				int[] red = curves[0];
				int[] green = curves[1];
				int[] blue = curves[2];
				for (int t = 0; t < TextureSize.sampleCount; t++) {
					// t wraps over tileCount, so sampleCount may exceed the row length.
					int modded = t % tileCount;
					int color = tileIndex[background + modded];
					blue[t] = Palette.channel(255, color) << 4;
					green[t] = Palette.channel(color >> 4, 4080);
					red[t] = Palette.channel(16711680, color) >> 12;
				}
			}

			return curves;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kd.T(" + tag + "," + idx + ")");
		}
	}
}
