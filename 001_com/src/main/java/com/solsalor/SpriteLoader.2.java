package com.solsalor;

final class SpriteLoader {

	static Sprite[] loadSprites(ObjectRef ref, int startIndex, int end) {
		try {
			// When the range starts at 4727, indices listed in SpriteIndex.skipped are left out
			// and the result is packed with no gaps.
			boolean loadSpecific = startIndex == 4727;
			int count = end - startIndex;
			int toSkip = loadSpecific ? SpriteIndex.skipped.size() : 0;

			int j = 0;
			// The length subtracts every skipped index, so each one must lie in [startIndex, end);
			// for example 4727..4737 with two skipped gives 8 slots.
			Sprite[] sprites = new Sprite[count - toSkip];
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

	static ViewState[] loadIndexed(ObjectRef ref, int bit) {
		try {
			boolean spriteReady = Client.isSpriteReady(ref, bit);

			if (!spriteReady) {
				return null;
			}
			return SpriteTable.getIndexed();
		} catch (RuntimeException e) {
			throw ErrorUtil.report(e, "Failed to load indexed ld sprites");
		}
	}

	static Sprite[] loadSpritesChecked(ObjectRef ref, byte b, int i, int j) {
		try {
			// Any value other than -12 also switches mode to 37.
			if (b != -12) {
				mode = 37;
			}
			boolean spriteReady = Client.isSpriteReady(ref, j);
			if (!spriteReady) {
				return null;
			}
			return SpriteTable.getSprites();
		} catch (RuntimeException runtimeexception) {
			throw ErrorUtil.report(runtimeexception, "lg.C(" + (ref != null ? "{...}" : "null") + "," + b + "," + i + "," + j + ")");
		}
	}

	static int writeString(boolean flag, PacketBuffer buffer, String s) {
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
			throw ErrorUtil.report(e, "lg.A(" + flag + "," + (buffer != null ? "{...}" : "null") + "," + (s != null ? "{...}" : "null") + ")");
		}
	}

	/**
	 * Always one output byte per char, so the result has the same length as s.
	 */
	public static byte[] encodeCp1252(String s, int offset) {
		int length = s.length();

		byte[] output = new byte[length];

		for(int i = 0; i < length; i++)
		{
			char c = s.charAt(i);

			// ~c > -129 means c < 128, so 1..127 and 0xA0..0xFF copy straight across, while NUL
			// falls through to '?'.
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
		return output;
	}

	public static void clear(int i) {
		try {
			cachedSprites = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorUtil.report(runtimeexception, "lg.B(" + i + ")");
		}
	}

	static SpriteEntry[] cachedSprites = new SpriteEntry[14];
	static float scale;
	static boolean ready = false;
	static int mode = 99;
}
