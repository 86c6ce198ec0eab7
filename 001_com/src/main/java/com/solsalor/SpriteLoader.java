/*
 * Builds pixel sprites from the shared SpriteData arrays by mapping each shade byte through a
 * palette. It also clears item containers and static caches, encodes strings into Windows-1252
 * bytes, and fills pixel spans. A sprite's pixels can also be split into per-channel colour rows
 * for texture output. Each method that catches a RuntimeException rethrows it through
 * ErrorReporter.wrap, tagged with its arguments.
 */
package com.solsalor;
import java.awt.Component;
import net.runelite.api.SpritePixels;

final class SpriteLoader extends ConfigSprite {
	static String cachedName = "%)";
	static AbstractActor actor;
	static int counter = 0;
	int sizeHint;
	Relic relic;
	int[] bounds;

	/**
	 * Sprite i has width GroundItem.tileBuffer[i] and height SpriteData.heights[i], so a 4 by 3
	 * sprite needs a 12-entry RGB buffer. SpriteData must therefore be filled before this call.
	 */
	static PixelSprite[] createSprites(boolean isActive) {
		try {
			PixelSprite[] rastaSprites = new PixelSprite[SpriteData.count];
			// Byte 127 is not 114, so this reset also clears actor.
			if (!isActive)
				resetItemContainer((byte) 127, -18);

			// ~a > ~b is the same test as a < b
			for (int i = 0; ~i > ~SpriteData.count; i++) {
				int tempBufferLength = SpriteData.heights[i] * GroundItem.tileBuffer[i];
				byte[] pixelShades = SpriteData.indices[i];
				int[] tempRgbPixels = new int[tempBufferLength];

				// map each shade byte through the palette to an RGB value
				for (int j = 0; ~j > ~tempBufferLength; j++)
					tempRgbPixels[j] = SpriteData.palette[BitUtil.and(255, pixelShades[j])];

				rastaSprites[i] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[i],
						SpriteData.yOffsets[i], GroundItem.tileBuffer[i], SpriteData.heights[i], tempRgbPixels);

				// In GPU mode each sprite is refreshed as soon as it is built.
				if (Client.isGpuMode && rastaSprites[i] != null)
					rastaSprites[i].refresh();
			}

			// SpriteData is cleared only after every sprite holds its own RGB array built from it.
			Client.clearSpriteData();
			return rastaSprites;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "bd.B(" + isActive + ')');
		}
	}

	/**
	 * A missing container at this index leaves everything unchanged. Otherwise every slot gets id
	 * -1 and quantity 0, and any type other than 114 also clears actor.
	 */
	static void resetItemContainer(byte type, int index) {
		try {
			ItemContainerImpl container = (ItemContainerImpl) ClientState.containers.get(index);
			if (container != null) {
				if (type != 114)
					actor = null;
				for (int i = 0; (container.itemIds.length > i); i++) {
					container.itemIds[i] = -1;
					container.itemQuantities[i] = 0;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "bd.C(" + type + ',' + index + ')');
		}
	}

	public static void clearCaches(int token) {
		try {
			cachedName = null;
			actor = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "bd.A(" + token + ')');
		}
	}


	/**
	 * Produces one byte per char, so the output length always equals the string length.
	 */
	public static byte[] encodeCp1252(String s, int offset) {
		int length = s.length();

		byte[] output = new byte[length];

		for(int i = 0; i < length; i++)
		{
			char c = s.charAt(i);

			// ~c > -129 means c < 128. So 'A' stays 65 and U+00E9 becomes byte -23. Char 0 and
			// U+0080 to U+009F fall through to '?' unless matched below.
			if((c > 0 && ~c > -129) || (c >= '\u00A0' && c <= '\u00FF'))
				output[i] = (byte)c;

			else if(c == '\u20ac')
				output[i] = -128;
			else if(c == '\u201A')
				output[i] = -126;
			else if(c == '\u0192')
				output[i] = -125;
			else if(c == '\u201E')
				output[i] = -124;
			else if(c == '\u2026')
				output[i] = -123;
			else if(c == '\u2020')
				output[i] = -122;
			else if(c == '\u2021')
				output[i] = -121;
			else if(c == '\u02C6')
				output[i] = -120;
			else if(c == '\u2030')
				output[i] = -119;
			else if(c == '\u0160')
				output[i] = -118;
			else if(c == '\u2039')
				output[i] = -117;
			else if(c == '\u0152')
				output[i] = -116;
			else if(c == '\u017D')
				output[i] = -114;
			else if(c == '\u2018')
				output[i] = -111;
			else if(c == '\u2019')
				output[i] = -110;
			else if(c == '\u201C')
				output[i] = -109;
			else if(c == '\u201D')
				output[i] = -108;
			else if(c == '\u2022')
				output[i] = -107;
			else if(c == '\u2013')
				output[i] = -106;
			else if(c == '\u2014')
				output[i] = -105;
			else if(c == '\u02DC')
				output[i] = -104;
			else if(c == '\u2122')
				output[i] = -103;
			else if(c == '\u0161')
				output[i] = -102;
			else if(c == '\u203A')
				output[i] = -101;
			else if(c == '\u0153')
				output[i] = -100;
			else if(c == '\u017E')
				output[i] = -98;
			else if(c == '\u0178')
				output[i] = -97;
			else
				output[i] = '?';//63
		}
		// Any char with no single-byte form has already become '?', so no character is dropped.
		return output;
	}

	static float scale;
	static boolean ready = false;
	static int mode = 99;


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

	/**
	 * Returns null while Client.readSpriteData reports the group at index as not ready.
	 */
	static PixelSprite[] loadAll(int key, int index, Archive ref) {
		return !Client.readSpriteData(ref, index) ? null : LoaderThread.buildModels();
	}

	// Fills pixels[x] up to pixels[y - 1] with color, eight at a time, then the rest one by one.
	static void fillSpan(int[] pixels, int x, int y, int color) {
		// Both bounds are decremented so that the pre-increment writes start at the original x and
		// stop at the last index, y - 1.
		x--;
		y--;
		// While x < y - 7, the eight writes reach at most y. For x=0, y=10 the first loop fills
		// 0..7 and the second fills 8 and 9.
		int limit = y - 7;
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

	/**
	 * Returns null while readSpriteData reports the group is not ready.
	 */
	static SpritePixels[] loadSprites(int key, int index, Archive ref) {
		return !Client.readSpriteData(ref, index) ? null : LoaderThread.buildSprites();
	}

	@Override
	int[][] getColourOutput(int tag, int idx) {
		try {
			int[][] curves = colourCache.getRows((byte) -119, idx);

			if (colourCache.dirty && ensurePixels(-128)) {
				// idx wraps over the sprite height, so rows beyond it repeat the sprite
				// vertically.
				int i = idx % this.height;
				int background = i * this.width;
				int[] red = curves[0];
				int[] green = curves[1];
				int[] blue = curves[2];
				for (int t = 0; t < TextureOperation.width; t++) {
					// t wraps over the sprite width, so sampleCount may exceed the row length.
					int modded = t % this.width;
					int color = this.pixels[background + modded];
					// Each channel becomes its 8-bit value times 16. For colour 0x102030 this
					// gives blue 768, green 512 and red 256.
					blue[t] = BitUtil.and(255, color) << 4;
					green[t] = BitUtil.and(color >> 4, 4080);
					red[t] = BitUtil.and(16711680, color) >> 12;
				}
			}

			return curves;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kd.T(" + tag + "," + idx + ")");
		}
	}

	// Nothing calls it. The sprite array it named SpriteTable.getSprites() is the
	// array KeyIndexTable.createArray(0) builds from the group readSpriteData decoded, as IndexedSpriteLoader.load
	// and ClientState.viewStatesFor take it (the same check, the same SpriteBase[]).
	static SpriteBase[] loadSpritesChecked(Archive ref, byte b, int i, int j) {
		try {
			// Any b other than -12 sets the shared mode field to 37.
			if (b != -12) {
				mode = 37;
			}
			boolean spriteReady = Client.readSpriteData(ref, j);
			if (!spriteReady) {
				return null;
			}
			return KeyIndexTable.createArray(0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "lg.C(" + (ref != null ? "{...}" : "null") + "," + b + "," + i + "," + j + ")");
		}
	}
}
