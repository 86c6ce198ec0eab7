package com.solsalor;

// A buffer that reads and writes packed integers, byte runs and strings, and
// decrypts blocks with XTEA-style rounds.
class PacketBuffer extends HashNode
{

	int				pos;

	/**
	 * Decrypts (from - to) / 8 whole 8-byte blocks in place; any trailing bytes are left
	 * untouched, and pos is restored afterwards.
	 */
	final void decipher(int[] key, int what, int to, int from)
	{
		try
		{
			int p = pos;
			pos = to;
			int len = (from - to) / 8;
			for (int i = 0; len > i; i++)
			{
				// modified tea
				int y = readInt();
				int z = readInt();
				// Starting sum is delta * 32 (mod 2^32), so the 32 rounds run the encryption
				// schedule backwards.
				int sum = 0xC6EF3720;
				int delta = 0x9e3779b9;
				int n = 32;
				while (n-- > 0)
				{
					z -= key[sum >>> 11 & 3] + sum ^ y + (y >>> 5 ^ y << 4);
					sum -= delta;
					y -= z + (z >>> 5 ^ z << 4) ^ key[sum & 3] + sum;
				}
				pos -= 8;
				writeInt(y);
				writeInt(z);
			}
			if (what <= 102)
				scratchRef = null;
			pos = p;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrap.wrap(runtimeexception, "wa.SC(" + (key != null ? "{...}" : "null") + "," + what + "," + to + "," + from + ")");
		}
	}

	/**
	 * Seven bits per byte, most significant group first, with the high bit set on all but the
	 * last. For example, 300 becomes 0x82, 0x2C.
	 */
	final void writeSmart(int i)
	{
		if ((i & ~0x7f) != 0)
		{
			if ((i & ~0x3fff) != 0)
			{
				if (((i & ~0x1fffff) != 0))
				{
					if (((i & ~0xfffffff) != 0))
					{
						putByte(i >>> 28 | 0x80);
					}
					putByte(i >>> 21 | 0x80);
				}
				putByte(i >>> 14 | 0x80);
			}
			putByte(i >>> 7 | 0x80);
		}
		putByte(i & 0x7F);
	}

	final int readExtendedSmart()
	{
		int algl = readSmartCompact();
		int x = 0;
		// The loop runs while the value equals 32767, which means another value follows. For
		// example, 40000 is read as 32767 then 7233.
		while (~algl == -32768)
		{
			x += 32767;
			algl = readSmartCompact();
		}
		x += algl;
		return x;
	}

	final void readBytesReversed(int what, int Len, byte[] b, int off)
	{
		try
		{
			if (what == 2)
			{
				for (int i = off - (-Len + 1); ~off >= ~i; i--)
					b[i] = data[pos++];
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrap.wrap(runtimeexception, "wa.HC(" + what + "," + Len + "," + (b != null ? "{...}" : "null") + "," + off + ")");
		}
	}

	final void writeIntMiddle(int i)
	{
		data[pos++] = (byte) (i >> 8);
		data[pos++] = (byte) i;
		data[pos++] = (byte) (i >> 24);
		data[pos++] = (byte) (i >> 16);
	}

	public int readZigzagInt()
	{
		int g = readRawInt();
		// Zigzag decoding maps 1 to -1 and 2 to 1.
		return -(g & 1) ^ g >>> 1;
	}

	final String readString()
	{
		int start = pos;
		while (data[pos++] != 0)
			;
		int len = pos - start - 1;
		if (len == 0)
		{
			return "";
		}
		return StringCodec.decode(data, start, len);
	}

	final int readSmartCompact()
	{
		return 128 <= (data[pos] & 0xff) ? readOffsetUnsignedShort() - 32768 : readUnsignedSmartInt();
	}

	public int readUnsignedSmart()
	{
		return (data[pos] & 0xff) < 128 ? readUnsignedByte() : readUnsignedShort() - 32768;
	}

}
