package com.solsalor;

import java.awt.Component;
import net.runelite.api.SpritePixels;

/**
 * Static members that stood in {@link SpriteLoader}: a ranged sprite load (loadSprites(Archive, int, int)), a
 * string write (writeString, with the clear(int) it runs and the
 * SpriteEntry field it clears), a terrain shade interpolation (interpolate), a surface model factory
 * (createModel) and a clear of load statics (clear(boolean), with the SpriteSlot field it clears). Nothing
 * calls them, and what they use (SpriteIndex, SpriteLookup, Flags, SpriteDecoder, Codecs,
 * SpriteEntry, SpriteSlot, ShadeMap, TileLighting, SpriteModel, SpriteModelImpl, FallbackModel, RenderMode) is
 * declared in no file, so this
 * file stays out of the build. (The checked load, loadSpritesChecked, is in SpriteLoader.)
 * What is known of them: loadSprites is what SpriteReloader calls SpriteDecoder.loadRange(ref, 4727, 5000)
 * (the 4727 start it tests). writeString's encodeCp1252 and clear(boolean)'s statusText, sizeTable and
 * fillSpan are SpriteLoader's own (they resolve there); what is left is the type of the two 14-slot arrays
 * (SpriteEntry[] cachedSprites, SpriteSlot[] modelCache: only ever nulled, no file tells their element)
 * and writeString's Codecs.crc.writeBytes (a compressed write of the string, no such coder in any file).
 * createModel has the form of the frame buffer factory GameWindow and its 002 copy call as
 * BufferFactory.createBuffer(canvas, width, height): SpriteModel is
 * AbstractPixelBuffer, SpriteModelImpl PixelBuffer and build its init(component, width, height, false,
 * depth flag); no file has a second pixel buffer for FallbackModel, and no file sets a flag for
 * RenderMode.defaultMode.
 */
final class SpriteLoaderStatics {

	static SpriteBase[] loadSprites(Archive ref, int startIndex, int end) {
		try {
			// When the range starts at 4727, indices listed in SpriteIndex.skipped are left out
			// and the result is packed with no gaps.
			boolean loadSpecific = startIndex == 4727;
			int count = end - startIndex;
			int toSkip = loadSpecific ? SpriteIndex.skipped.size() : 0;

			int j = 0;
			// The length subtracts every skipped index, so each one must lie in [startIndex, end);
			// for example 4727..4737 with two skipped gives 8 slots.
			SpriteBase[] sprites = new SpriteBase[count - toSkip];
			for (int i = 0; i < count; i++) {

				if (loadSpecific) {
					if (SpriteIndex.skipped.contains(startIndex + i)) {
						continue;
					}
					// Records which real sprite index sits at packed slot j.
					SpriteLookup.indexMap.put(j, startIndex + i);
				}

				if (Flags.ready) {
					sprites[j] = SpriteDecoder.decode(0, true, startIndex + i, ref);
				} else {
					sprites[j] = SpriteDecoder.decodeFallback(0, true, startIndex + i, ref);
				}
				j++;
			}
			return sprites;
		} catch (RuntimeException runtimeexception) {
			System.out.println("Failed to load sprites");

		}
		// Any runtime failure while decoding yields null, never a partly filled array.
		return null;
	}

	static int writeString(boolean flag, Buffer buffer, String s) {
		try {
			if (flag) {
				clear(17);
			}
			int start = buffer.pos;
			byte[] bytes = encodeCp1252(s, 0);
			buffer.writeVarInt(bytes.length);
			buffer.pos += Codecs.crc.writeBytes(bytes.length, -81, buffer.data, bytes, 0, buffer.pos);
			// Counts the var-int length prefix as well as the string bytes.
			return buffer.pos - start;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "lg.A(" + flag + "," + (buffer != null ? "{...}" : "null") + "," + (s != null ? "{...}" : "null") + ")");
		}
	}

	public static void clear(int i) {
		try {
			cachedSprites = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "lg.B(" + i + ")");
		}
	}

	static SpriteEntry[] cachedSprites = new SpriteEntry[14];

	static SpriteSlot[] modelCache = new SpriteSlot[14];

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
}
