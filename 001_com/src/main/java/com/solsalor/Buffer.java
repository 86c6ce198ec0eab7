/*
 * Reads and writes numbers, strings and raw bytes over a fixed byte array with one shared cursor,
 * pos, which every call advances by the bytes it touches. Most reads have a matching write in a
 * different byte order or with a +128, negated or 128-minus twist, and many readers go by several
 * alias names near the end. A separate bit cursor serves bit-packed reads and must be opened by
 * beginBitAccess and closed by finishBitAccess. A seeded keystream must be set by initCipher
 * before any ciphered read or write. decipher and writeRsa move pos for their own work, and
 * guarded methods rethrow RuntimeExceptions through ErrorReporter.wrap with a tag and their
 * arguments.
 */
package com.solsalor;

import java.math.BigInteger;

class Buffer extends Node2 {

  /**
   * The next byte to read or write. The array never grows, so moving past data.length throws
   * ArrayIndexOutOfBoundsException.
   */
  int pos;

	byte[] data;

	// Windows-1252 characters for the bytes 128 to 159; 0 marks the five unmapped bytes.
	static final char[] extendedChars = {'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6',
			'\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0, 0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022',
			'\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'};

	/**
	 * Only decipher touches it, setting it to null when decipher's second argument is at most 102.
	 */
	static Object scratchRef;

	/**
	 * bitMasks[n] keeps the low n bits (2^n - 1) for n from 0 to 32. readBits indexes it with the
	 * bits left in the current byte or the bits still wanted.
	 */
	static int[] bitMasks = new int[]
	{
		0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575,
		2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1
	};

	/**
	 * Allocates a zeroed array of id bytes with the cursor at 0. A negative size throws
	 * NegativeArraySizeException, which is rethrown through ErrorReporter.wrap.
	 */
	Buffer(int id) {
		try {
			this.data = new byte[id];
			this.pos = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wa.<init>(" + id + ')');
		}
	}

	/**
	 * Keeps the given array itself, so reads see the caller's bytes and writes change them.
	 */
	Buffer(byte[] bytes) {
		try {
			this.pos = 0;
			this.data = bytes;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "wa.<init>(" + (bytes != null ? "{...}" : "null") + ')');
		}
	}

  /**
   * A lone zero byte stands for null and is consumed; any other byte starts a zero-terminated
   * string read by readString.
   */
  public String readStringOrNull() {
    if (data[pos] == 0) {
      ++pos;
      return null;
    } else {
      return readString();
    }
  }

  public static String decodeChars(byte[] bytes, int offset, int length) {
    char[] cs = new char[length];
    int j = 0;
    for (int i = 0; i < length; i++) {
      int c = bytes[i + offset] & 0xff;
      if (c != 0) {
        // bytes 128..159 are mapped through a lookup table, unmapped ones become '?'
        if (c >= 128 && c < 160) {
          char mapped = extendedChars[c + -128];
          if (mapped == 0) {
            mapped = '?';
          }
          c = mapped;
        }
        cs[j++] = (char) c;
      }
    }
    return new String(cs, 0, j);
  }

  /**
   * Reads the two bytes high first, giving 0..65535, exactly as readUnsignedShort does.
   */
  final int readUnsignedShortSwapped() {
    pos += 2;
    return (data[pos - 2] << 8 & 65280) + (data[pos - 1] & 255);
  }

  /**
   * Computes (128 - b) & 255, so byte 0x80 gives 0 and byte 0x7F gives 1.
   */
  public int readNegatedByte() {
    return 128 - data[++pos - 1] & 255;
  }

  /**
   * The low byte comes first and is stored with 128 added, then the high byte; writeBiasedShort
   * writes this form. For example, bytes 0x85 0x01 give 5 + 256 = 261.
   */
  public int readUnsignedShortA() {
    pos += 2;
    return ((data[pos - 1] & 255) << 8) + (data[pos - 2] - 128 & 255);
  }

  /**
   * Big-endian. The masks undo sign extension, so the result is 0..65535.
   */
  final int readUnsignedShort() {
    pos += 2;
    return (data[pos - 2] << 8 & 65280) + (data[pos - 1] & 255);
  }

  /**
   * Big-endian, high byte first; readInt reads it back.
   */
  final void writeInt(int value) {
    data[pos++] = (byte) (value >> 24);
    data[pos++] = (byte) (value >> 16);
    data[pos++] = (byte) (value >> 8);
    data[pos++] = (byte) value;
  }

  /**
   * After the decrement byteCount is the top byte's index, so the check accepts 1 to 8 bytes and
   * throws for any other count. With mode 0 the low bytes of value go out high first, e.g. a count
   * of 3 writes bits 16, 8 and 0; any other mode writes nothing.
   */
  final void writeLongBytes(int mode, int byteCount, long value) {
    try {
      --byteCount;
      if (0 <= ~byteCount || ~byteCount < -8) {
        throw new IllegalArgumentException();
      }
      if (mode == 0) {
        for (int offset = byteCount * 8; offset >= 0; offset -= 8) {
          data[pos++] = (byte) (int) (value >> offset);
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "wa.OB(" + mode + ',' + byteCount + ',' + value + ')');
    }
  }

	/**
	 * Decrypts in place each whole 8-byte block between offsets to and from with the XTEA
	 * decryption rounds under the four-int key; a tail shorter than 8 bytes is left as it is. The
	 * starting sum 0xC6EF3720 equals 32 times delta modulo 2^32, the value 32 decryption rounds
	 * must begin from.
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
				int sum = 0xC6EF3720;
				int delta = 0x9e3779b9;
				int n = 32;
				while (n-- > 0)
				{
					z -= key[sum >>> 11 & 3] + sum ^ y + (y >>> 5 ^ y << 4);
					sum -= delta;
					y -= z + (z >>> 5 ^ z << 4) ^ key[sum & 3] + sum;
				}
				// The two readInt calls moved past the block, so stepping back 8 lets the writeInt
				// calls overwrite it with the plaintext.
				pos -= 8;
				writeInt(y);
				writeInt(z);
			}
			if (what <= 102)
				scratchRef = null;
			// Restores the caller's cursor, so decipher can run over a region already read past or
			// not yet reached.
			pos = p;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "wa.SC(" + (key != null ? "{...}" : "null") + "," + what + "," + to + "," + from + ")");
		}
	}

	/**
	 * Writes 7-bit groups, highest first, with 0x80 set on every byte but the last. For example,
	 * 300 = 2*128 + 44 goes out as 0x82 0x2C, and readVarInt reads it back. Any value needing more
	 * than 28 bits, negatives included, takes five bytes.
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
						writeByte(i >>> 28 | 0x80);
					}
					writeByte(i >>> 21 | 0x80);
				}
				writeByte(i >>> 14 | 0x80);
			}
			writeByte(i >>> 7 | 0x80);
		}
		writeByte(i & 0x7F);
	}

	/**
	 * Adds up smarts of 32767 until a smaller one ends the run. For example, 40000 arrives as
	 * 32767 and then 7233, each in two bytes.
	 */
	final int readExtendedSmart()
	{
		int algl = readSmartCompact();
		int x = 0;
		while (~algl == -32768)
		{
			x += 32767;
			algl = readSmartCompact();
		}
		x += algl;
		return x;
	}

	/**
	 * When what is 2, fills b[off] to b[off+Len-1] from the last index down, so the bytes land
	 * reversed. Any other value copies nothing and leaves the cursor where it was.
	 */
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
			throw ErrorReporter.wrap(runtimeexception, "wa.HC(" + what + "," + Len + "," + (b != null ? "{...}" : "null") + "," + off + ")");
		}
	}

	/**
	 * Writes the bytes in the order 8, 0, 24, 16, read back by readIntMiddle. For example,
	 * 0x11223344 goes out as 0x33 0x44 0x11 0x22.
	 */
	final void writeIntMiddle(int i)
	{
		data[pos++] = (byte) (i >> 8);
		data[pos++] = (byte) i;
		data[pos++] = (byte) (i >> 24);
		data[pos++] = (byte) (i >> 16);
	}

	/**
	 * Zigzag decoding maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2: the low bit gives the sign and the
	 * remaining bits give the magnitude.
	 */
	public int readZigzagInt()
	{
		int g = readInt();
		return -(g & 1) ^ g >>> 1;
	}

	/**
	 * Leaves the cursor just past the zero terminator. Without a terminator the scan runs off the
	 * array and throws.
	 */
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
		return decodeChars(data, start, len);
	}

	/**
	 * A first byte below 128 is read as one byte, 0..127. Otherwise two big-endian bytes less
	 * 32768 give 0..32767, e.g. 0x80 0x05 gives 5. readUnsignedSmart is the same read.
	 */
	final int readSmartCompact()
	{
		return 128 <= (data[pos] & 0xff) ? readUnsignedShort() - 32768 : readUnsignedByte();
	}

	public int readUnsignedSmart()
	{
		return (data[pos] & 0xff) < 128 ? readUnsignedByte() : readUnsignedShort() - 32768;
	}

    /**
     * The high byte comes first, then the low byte stored with 128 added; writeShortA writes this
     * form.
     */
    final int readUnsignedShortAdd()
    {
        pos += 2;
        return (data[pos - 1] - 128 & 0xff) + (0xff00 & data[pos - 2] << 8);
    }

    /**
     * Reads three bytes low first, so 0x01 0x02 0x03 gives 0x030201.
     */
    final int readMedium(byte b)
    {
        try
        {
            pos += 3;
            int check = 40 % ((-7 - b) / 47);
            return ((data[pos - 2] & 0xff) << 8) + ((data[-1 + pos] & 0xff) << 16) + (data[-3 + pos] & 0xff);
        }
        catch(RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "wa.BA(" + b + ")");
        }
    }

    /**
     * Undoes writeSignedByte's +128 as (b - 128) & 255.
     */
    final int readShiftedByte()
    {
        return 255 & data[pos++] - 128;
    }

    final String readMarkedString(byte markerParam)
    {
        try
        {
            // Only a marker of 78 reads anything. Any other marker returns null and leaves the
            // cursor unchanged.
            if(markerParam != 78)
            {
                return null;
            }
            else
            {
                // a zero byte marks an absent string
                if(data[pos] == 0)
                {
                    pos++;
                    return null;
                }
                else
                {
                    return readString();
                }
            }
        }
        catch(RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "wa.IB(" + markerParam + ")");
        }
    }

    /**
     * Copies len bytes from src only when markerParam is at least 37. Otherwise nothing is written
     * and the cursor stays.
     */
    final void writeRange(byte[] src, int srcOff, int len, int markerParam)
    {
        try
        {
            int i = srcOff;
            if(markerParam >= 37)
            {
                for(; ~i > ~(srcOff + len); i++)
                {
                    data[pos++] = src[i];
                }

            }
        }
        catch(RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "wa.QC(" + (src != null ? "{...}" : "null") + "," + srcOff + "," + len + "," + markerParam + ")");
        }
    }

    /**
     * Writes the bytes in the order 16, 24, 0, 8; readIntBytes reads them back.
     */
    final void writeIntAlt(int val)
    {
        data[pos++] = (byte)(val >> 16);
        data[pos++] = (byte)(val >> 24);
        data[pos++] = (byte)val;
        data[pos++] = (byte)(val >> 8);
    }

    final void writeBytes(byte[] arr)
    {
        byte array[] = arr;
        int i = arr.length;
        for(int j = 0; j < i; j++)
        {
            byte b = array[j];
            data[pos++] = b;
        }

    }

    /**
     * Little-endian, low byte first; readIntLE reads it back.
     */
    final void writeIntLE(int val)
    {
        data[pos++] = (byte)val;
        data[pos++] = (byte)(val >> 8);
        data[pos++] = (byte)(val >> 16);
        data[pos++] = (byte)(val >> 24);
    }

    final void writeByte(int val)
    {
        data[pos++] = (byte)val;
    }

    final int readInvertedByte()
    {
        return 128 - data[pos++] & 0xff;
    }

    /**
     * Masking each half with 0xFFFFFFFF keeps the low int's sign from spilling into the high 32
     * bits.
     */
    final long readLong()
    {
        long high = (long)readInt() & 4294967295L;
        return (4294967295L & (long)readInt()) + (high << 32);
    }

    /**
     * Little-endian, low byte first; writeShortBE is the high-first form.
     */
    final void writeShort(int l) {
        data[pos++] = (byte) l;
        data[pos++] = (byte) (l >> 8);
    }

    final void writeShortBE(int l) {
        data[pos++] = (byte) (l >> 8);
        data[pos++] = (byte) l;
    }

    /**
     * A first byte below 128 is read as one byte less 64, giving -64..63. Otherwise two bytes less
     * 0xC000 give -16384..16383.
     */
    final int readShortSmartBiased() {
        int first = data[pos] & 0xff;
        if (~first > -129)
            return readUnsignedByteRaw() - 64;
        return readUnsignedShort() - 49152;
    }

    final int readUnsignedByteRaw() { return data[pos++] & 0xff; }

    final int readUnsignedByte() { return data[pos++] & 0xff; }

    /**
     * Reads the writeIntAlt order 16, 24, 0, 8.
     */
    final int readIntBytes() {
        pos += 4;
        return (data[pos - 3] & 0xff) << 24 | (data[pos - 4] & 0xff) << 16 | (data[pos - 1] & 0xff) << 8 | data[pos - 2] & 0xff;
    }

    // Encrypts the bytes written so far with RSA and writes the result back, prefixed by its length.
    final void writeRsa(BigInteger exponent,
                        BigInteger modulus, int BigIntegerSize) {
        try {
            // Every byte from offset 0 up to the cursor is the plaintext, read by BigInteger as
            // one big-endian two's-complement number.
            int length = pos;
            pos = 0;
            byte[] biBytes = new byte[length];
            readBytes(biBytes, 0, length);
            byte[] result = new BigInteger(biBytes)
                    .modPow(exponent, modulus).toByteArray();
            // The result overwrites the plaintext from offset 0, behind a one-byte length.
            // BigIntegerSize + 348 passes writeRange's guard of 37 whenever BigIntegerSize is at
            // least -311.
            pos = 0;
            writeByte(result.length);
            writeRange(result, 0, result.length, BigIntegerSize + 348);
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception,
                    ("wa.KB("
                            + (exponent != null ? "{...}" : "null") + ","
                            + (modulus != null ? "{...}" : "null")
                            + "," + BigIntegerSize + ")").toString());
        }
    }

    /**
     * Writes the raw IEEE bits big-endian; readFloat reads them back through readInt.
     */
    final void writeFloat(float data) {
        int t = Float.floatToRawIntBits(data);
        this.data[pos++] = (byte) (t >> 24);
        this.data[pos++] = (byte) (t >> 16);
        this.data[pos++] = (byte) (t >> 8);
        this.data[pos++] = (byte) t;
    }

    /**
     * A negative first byte means four bytes with the top bit cleared, 0..2^31-1. Otherwise two
     * bytes are read, and 32767 means -1. The read is the same as readCompactInt and
     * readPackedInt.
     */
    public int readBigSmart2() {
        if (peek() < 0) {
            return this.readInt() & 0x7fffffff;
        }
        int i = this.readUnsignedShort();
        if (i == 32767) {
            return -1;
        }
        return i;
    }

    /**
     * One byte less 1 gives -1..126. Otherwise two bytes less 32769 are returned, e.g. 0x80 0x80
     * gives 32896 - 32769 = 127.
     */
    public int readUnsignedShortSmartMinusOne() {
        if ((this.peek() & 0xFF) < 128) {
            return this.readUnsignedByte() - 1;
        } else {
            return this.readUnsignedShort() - 32769;
        }
    }

    /**
     * The same read as readShortSmartBiased.
     */
    public int readShortSmart() {
        int value = data[pos] & 255;
        return value < 128 ? readUnsignedByte() - 64 : readUnsignedShort() - 49152;
    }

    /**
     * A non-negative first byte means two bytes with the top bit cleared, 0..32767. Unlike
     * readBigSmart2, this read never maps 32767 to -1.
     */
    public int readBigSmart()
    {
        if(data[pos] >= 0)
            return readUnsignedShort() & 32767;
        return readInt() & 2147483647;
    }

    /**
     * Reads 7-bit groups, lowest first, while each byte is above 127. For example, 0xAC 0x02 gives
     * 44 + 2*128 = 300.
     */
    public int readVarIntLowFirst()
    {
        int value = 0;
        int offset = 0;
        int next;

        do
        {
            next = readUnsignedByte();
            value |= (next & 127) << offset;
            offset += 7;
        } while(next > 127);
        return value;
    }

    /**
     * Big-endian, eight bytes.
     */
    final void writeLong(long l) {
        data[pos++] = (byte) (l >> 56);
        data[pos++] = (byte) (l >> 48);
        data[pos++] = (byte) (l >> 40);
        data[pos++] = (byte) (l >> 32);
        data[pos++] = (byte) (l >> 24);
        data[pos++] = (byte) (l >> 16);
        data[pos++] = (byte) (l >> 8);
        data[pos++] = (byte) l;
    }

    /**
     * Reads writeSmart's form: each negative byte adds its low 7 bits and shifts left by 7, and
     * the first non-negative byte ends the value. For example, 0x82 0x2C gives (2 << 7) | 44 =
     * 300.
     */
    final int readVarInt() {
        int result = 0;

        int b = data[pos++];
        while (b < 0) {
            result = (b & 0x7F | result) << 7;
            b = data[pos++];
        }

        return b | result;
    }

    /**
     * Stores 128 - value. readOffsetByte applies the same subtraction, which gives value back as a
     * byte.
     */
    final void writeOffsetByte(int value) {
        this.data[this.pos++] = (byte) (0x80 - value);
    }

    final void writeString(final String string) {
        // NUL is refused because a zero byte ends the string for readString. The cursor then moves
        // by the byte count StringCodec.encode returns.
        int nulIdx = string.indexOf('\0');
        if (nulIdx >= 0) {
            throw new IllegalArgumentException("NUL character at " + nulIdx + " - cannot pjstr");
        }

        this.pos += StringCodec.encode(string, 0, string.length(), this.data, this.pos);
        this.data[this.pos++] = 0;
    }

    final byte readOffsetByte() {
        return (byte) (0x80 - this.data[this.pos++]);
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Reads a 4-byte value when the high bit of the next byte is set, otherwise a 2-byte value
     * where 32767 stands for -1.
     */
    public int readCompactInt() {
        // For example, 0x7F 0xFF gives -1, 0x01 0x00 gives 256, and 0x80 0x00 0x01 0x00 gives 256
        // through the four-byte branch.
        if (data[pos] < 0) {
            return readInt() & 0x7fffffff;
        } else {
            int ckIfNA = readUnsignedShort();
            return ckIfNA == 32767 ? -1 : ckIfNA;
        }
    }

    /**
     * Writes the given value as a big-endian int into the four bytes that lie {@code value} bytes
     * before the current position.
     */
    final void patchInt(int i, int value) {
        try {
            // For example, after a 4-byte placeholder and 10 body bytes, a call with value 10
            // fills the placeholder with 10. An i below 78 throws after three of the four bytes
            // are already written.
            this.data[this.pos - (value + 4)]  = (byte) (value >> 24);
            this.data[this.pos - (value + 3)] = (byte) (value >> 16);
            this.data[this.pos - (value + 2)] = (byte) (value >> 8);
            if (i < 78) onBadCheckValue();
            this.data[this.pos - (value + 1)]    = (byte) value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "wa.VB(" + i + "," + value + ")");
        }
    }

    /**
     * The readUnsignedShortAdd form made signed: results above 32767 wrap to negative.
     */
    final int readShortAdd() {
        this.pos += 2;
        int value = (this.data[this.pos - 2] << 8 & 0xff00) + (this.data[this.pos - 1] - 128 & 0xff);
        if (value > Short.MAX_VALUE) {
            value -= 65536;
        }
        return value;
    }

    /**
     * Reads the high byte first, the same layout as readInt.
     */
    final int readLittleInt() {
        this.pos += 4;
        return (this.data[this.pos - 1] & 0xff) + ((this.data[this.pos - 2] & 0xff) << 8) + (((this.data[this.pos - 4] & 0xff) << 24)) + ((this.data[this.pos - 3] & 0xff) << 16);

    }

    /**
     * Sums runs of 32767 the same way as readExtendedSmart.
     */
    public int readUnsignedIntSmartShortCompat() {
        int val = 0;
        int i;
        for (i = this.readUnsignedShortSmart(); i == 32767; i = this.readUnsignedShortSmart())
            val += 32767;
        return val + i;
    }

    public int readUnsignedShortSmart() {
        return (this.peek() & 0xff) < 128 ? this.readUnsignedByte() : this.readUnsignedShort() - 32768;
    }

    /**
     * Returns the next byte without moving the cursor.
     */
    public byte peek() {
        return this.data[this.pos];
    }

    /**
     * Big-endian, three bytes; readMedium() and readUnsignedMedium read them back.
     */
    final void writeInt24(int value) {
        this.data[this.pos++] = (byte) (value >> 16);
        this.data[this.pos++] = (byte) (value >> 8);
        this.data[this.pos++] = (byte) value;
    }
    /**
     * Reads writeIntMiddle's order 8, 0, 24, 16.
     */
    final int readIntMiddle() {
        this.pos += 4;
        return ((this.data[-2 + this.pos] & 255) << 24) + ((this.data[-1 + this.pos] & 255) << 16) + ((this.data[-4 + this.pos] & 255) << 8) + (this.data[-3 + this.pos] & 255);
    }
    /**
     * Little-endian; writeIntLE writes this form.
     */
    final int readIntLE() {
        this.pos += 4;
        return ((255 & this.data[-4 + this.pos]) + ((this.data[-2 + this.pos] & 255) << 16) + ((this.data[-1 + this.pos] & 255) << 24) + ((this.data[-3 + this.pos] & 255) << 8));
    }
    /**
     * Writes the high byte, then the low byte with 128 added; readUnsignedShortAdd and
     * readShortAdd read it back.
     */
    final void writeShortA(int i) {
        this.data[this.pos++] = (byte) (i >> 8);
        this.data[this.pos++] = (byte) (i + 128);
    }
    /**
     * Writes the same bytes as writeIntLE(int); the byte argument is not read.
     */
    final void writeIntLE(int value, byte unused) {
        this.data[this.pos++] = (byte) value;
        this.data[this.pos++] = (byte) (value >> 8);
        this.data[this.pos++] = (byte) (value >> 16);
        this.data[this.pos++] = (byte) (value >> 24);
    }
    /**
     * Reads the negated byte that writeByteC writes, e.g. 0xFF gives 1.
     */
    final int readUnsignedByteNeg() {
        return (255 & -this.data[this.pos++]);
    }
    /**
     * ~value < -32768 means value > 32767, so bytes 0xFF 0xFE give -2.
     */
    final int readShort() {
        this.pos += 2;
        int value = (((this.data[-1 + this.pos] & 0xff) + ((0xff & this.data[-2 + this.pos]) << 8)));
        if (~value < -32768)
            value -= 65536;
        return value;
    }
    final int readShortChecked(int i) {
        // Reads the low byte first, stored with 128 added, then the high byte, and returns a
        // signed result. The cursor moves before the guard, so a throw leaves it advanced.
        try {
            this.pos += 2;
            int value = (((this.data[-1 + this.pos] & 0xff) << 8) + (256 + (this.data[this.pos - 2] - 128) & 0xff));
            // callers pass a fixed guard value; any other value triggers this call
            if (i != -1741292848)
                this.onBadCheckValue();
            if (32767 < value)
                value -= 65536;
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wa.EC(" + i + ")");
        }
    }
    final byte readByteSub128() {
        return (byte) (this.data[this.pos++] - 128);
    }

    final void writeSignedByte(int i) {
        data[pos++] = (byte) (i + 128);
    }
    
    /**
     * A little-endian signed short. readShortLE passes the 10 this guard expects, and the cursor
     * has already moved if it throws.
     */
    final int readShortChecked(byte b) {
        try {
            pos += 2;
            if (b != 10) {
                onBadCheckValue();
            }
            int i = (data[-2 + pos] & 0xff) + ((0xff00 & data[pos - 1] << 8));
            if (i > 32767) {
                i -= 65536;
            }
            return i;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "wa.SA(" + b + ")");
        }
    }
    /**
     * Big-endian, three bytes, the same read as readUnsignedMedium.
     */
    public int readMedium() {
        pos += 3;
        return ((data[pos - 3] & 0xff) << 16) + (data[pos - 1] & 0xff) + ((data[pos - 2] & 0xff) << 8);
    }
    public int readPackedInt() {
        if (data[pos] < 0) {
            return readInt() & 0x7fffffff;
        }
        int compact = readUnsignedShort();
        return compact == 32767 ? -1 : compact;
    }
    /**
     * The same read as readString.
     */
    public String readNullTerminated() {
        int pos = this.pos;
        while (data[++this.pos - 1] != 0) {
        }
        int i = this.pos - pos - 1;
        return i == 0 ? "" : decodeChars(data, pos, i);
    }
    // Expects a leading zero byte before the null-terminated text.
    public String readOptionalString() {
        if (data[++this.pos - 1] != 0) {
            throw new IllegalStateException("");
        }
        int pos = this.pos;
        while (data[++this.pos - 1] != 0) {
        }
        int i = this.pos - pos - 1;
        return i == 0 ? "" : decodeChars(data, pos, i);
    }
    public int readInt() {
        pos += 4;
        return ((data[pos - 3] & 0xff) << 16) + (data[pos - 1] & 0xff) + ((data[pos - 2] & 0xff) << 8) + ((data[pos - 4] & 0xff) << 24);
    }
    final int readUnsignedMedium() {
        pos += 3;
        return (0xff0000 & data[pos - 3] << 16) + ((0xff00 & data[-2 + pos] << 8) + ((data[pos - 1] & 0xff)));
    }

    final byte readByte() {
        return data[pos++];
    }

    /**
     * Like readOptionalString: a leading zero byte is required, and flags is not read.
     */
    final String readString(int flags) {
        if (0 != data[this.pos++]) {
            throw new IllegalStateException("Bad version number in gjstr2");
        }
        int start = this.pos;
        while (data[this.pos++]
                != 0) {
        }
        int length = this.pos - start - 1;
        return decodeChars(data, start, length);
    }

    /**
     * Writes the raw float bits little-endian.
     */
    final void writeFloatLE(float f) {
        int bits = Float.floatToRawIntBits(f);
        data[pos++] = (byte) bits;
        data[pos++] = (byte) (bits
                >> 8);
        data[pos++] = (byte) (bits
                >> 16);
        data[pos++] = (byte) (bits
                >> 24);
    }

    /**
     * Copies length bytes into target from offset; target must have room for them.
     */
    final void readBytes(byte[] target,
                         int offset, int length) {
        for (int index = offset; offset + length > index; index++) {
            target[index] = data[pos++];
        }
    }

    /**
     * Writes the low byte with 128 added, then the high byte; readUnsignedShortA reads it back.
     */
    final void writeBiasedShort(int value) {
        data[pos++] = (byte) (value
                + 128);
        data[pos++] = (byte) (value
                >> 8);
    }

    /**
     * Little-endian, unsigned.
     */
    final int readLittleUnsignedShort() {
        pos += 2;
        return (0xff
                & data[pos
                - 2]) + (0xff00
                & data[pos
                - 1] << 8);
    }

    public int readBiasedByte() {
        return data[++pos
                - 1] - 128 & 0xff;
    }

    /**
     * The same read as readUnsignedShortAdd.
     */
    public int readBiasedShort() {
        pos += 2;
        return (data[pos
                - 1] - 128 & 0xff)
                + ((data[pos
                - 2] & 0xff) << 8);
    }

    // Values below 128 take one byte; larger ones up to 32767 take two, offset by 32768.
    final void writeVarInt(int value) {
        // For example, 200 is written as 32968 = 0x80C8, bytes 0x80 0xC8, and readUnsignedSmart
        // returns 200. Negatives and values of 32768 or more throw.
        if (0 <= value && ~value > -129) {
            writeByte(value);
        } else {
            if (0 > value || ~value <= -32769) {
                throw new IllegalArgumentException();
            }
            writeShortBE(32768
                    + value);
        }
    }

    // Stores the value as a byte that many positions back, e.g. a length prefix.
    final void writeBehind(int value) {
        // For example, after a one-byte placeholder and 5 body bytes, writeBehind(5) stores 5 in
        // the placeholder.
        data[-1
                - value + pos] = (byte) value;
    }

    /**
     * The keystream for the ciphered reads and writes; it is null until initCipher runs.
     */
    private SeedRandom callbackHub;
    /**
     * The bit cursor, counted in bits from the start of data.
     */
    private int bitPos;

    void initCipher(int[] seed) {
        callbackHub = new SeedRandom(seed);
    }

    /**
     * Adds the next keystream value to the byte; readCipheredByte subtracts it. Both ends need
     * equally seeded generators, drawn in the same order.
     */
    void writeCipheredByte(int value) {
        data[pos++] = (byte) (value + callbackHub.nextInt());
    }

    int readCipheredByte() {
        return data[pos++] - callbackHub.nextInt() & 0xff;
    }

    void beginBitAccess() {
        bitPos = pos * 8;
    }

    /**
     * Reads bits high first within each byte and crosses byte boundaries. For example, 3 bits at
     * bitPos 6 take the two low bits of byte 0, shifted left by 1, plus the top bit of byte 1.
     */
    int readBits(int bitCount) {
        int byteIndex = bitPos >> 3;
        int availableBits = 8 - (bitPos & 7);
        int value = 0;
        bitPos += bitCount;
        while (bitCount > availableBits) {
            value += (data[byteIndex++] & bitMasks[availableBits]) << bitCount - availableBits;
            bitCount -= availableBits;
            availableBits = 8;
        }
        if (bitCount == availableBits) {
            value += data[byteIndex] & bitMasks[availableBits];
        } else {
            value += data[byteIndex] >> availableBits - bitCount & bitMasks[bitCount];
        }
        return value;
    }

    void finishBitAccess() {
        // Rounds up to the next whole byte, so leftover bits are skipped, e.g. bitPos 50 gives pos
        // 7.
        pos = (bitPos + 7) / 8;
    }

    /**
     * i is a length in bytes, so 10 bytes with bitPos 50 leaves 30 bits.
     */
    int bitsRemaining(int i) {
        return i * 8 - bitPos;
    }

    void readCipheredBytes(byte[] dst, int start, int count) {
        for (int i = 0; i < count; i++) {
            dst[start + i] = (byte) (data[pos++] - callbackHub.nextInt());
        }
    }

    // The names other files call these reads and writes by.

    final int readUByte() { return readUnsignedByte(); }

    final int g1() { return readUnsignedByte(); }

    final int getByte() { return readUnsignedByte(); }

    final int readOpcode() { return readUnsignedByte(); }

    final int readCommand() { return readUnsignedByte(); }

    final int readSmallInt() { return readUnsignedByte(); }

    final int readByteValue() { return readUnsignedByte(); }

    final int readFlags() { return readUnsignedByte(); }

    final byte getSignedByte() { return readByte(); }

    final byte readSmallValue() { return readByte(); }

    final int readUShort() { return readUnsignedShort(); }

    final int readUnsignedWord() { return readUnsignedShort(); }

    final int readShortValue() { return readUnsignedShort(); }

    final int readSpawnId() { return readUnsignedShort(); }

    final int readIntValue() { return readInt(); }

    final int readTile() { return readInt(); }

    final String getString() { return readString(); }

    final String readStringValue() { return readString(); }

    final String readParamString() { return readString(); }

    // A parameter key is three bytes, high byte first.
    final int readKey() { return readMedium(); }

    final int readParamKey() { return readMedium(); }

    final int readSmart() { return readUnsignedSmart(); }

    final int readLargeSmart() { return readBigSmart(); }

    final int readId() { return readBigSmart(); }

    // Sprite ids: 32767 stands for none (-1).
    final int readOffset() { return readPackedInt(); }

    final int readIndex() { return readPackedInt(); }

    final void writeFillerInt(int value) { writeInt(value); }

    final void writePaddingInt(int value) { writeInt(value); }

    final void encrypt(BigInteger exponent, BigInteger modulus, int size) { writeRsa(exponent, modulus, size); }

    final void writeOpcode(int opcode) { writeByte(opcode); }

    // A column type or count: one byte below 128, else two.
    final int readValue() { return readUnsignedSmart(); }

    /**
     * Counts to the end of the array, not to the last byte written.
     */
    final int readableBytes() { return data.length - pos; }

    final void resetBits() { beginBitAccess(); }

    // The update-mask and packet names: A adds 128 to the low byte, S (Sub) subtracts it from 128,
    // Neg/C negates it, LE puts the low byte first, Inverse is the 8, 0, 24, 16 bit order.

    final int readSignedShort() { return readShort(); }

    final int readShortLE() { return readShortChecked((byte) 10); }

    final int readUnsignedShortLE() { return readLittleUnsignedShort(); }

    final int readUnsignedShortAddLE() { return readUnsignedShortA(); }

    final byte readSignedByte() { return readByte(); }

    final int readUnsignedByteAdd() { return readShiftedByte(); }

    final int readUnsignedByteSub() { return readInvertedByte(); }

    final byte readByteSub() { return readOffsetByte(); }

    // The signed form of readUnsignedByteNeg (the same negated byte).
    final byte readByteNeg() { return (byte) readUnsignedByteNeg(); }

    // An unsigned short whose two bytes (high first) are each sent negated, like readUnsignedByteNeg.
    final int readUnsignedShortNeg() { return (readUnsignedByteNeg() << 8) + readUnsignedByteNeg(); }

    final int readFlagByte() { return readUnsignedByte(); }

    final int readIntInverse() { return readIntMiddle(); }

    // Compressor's reads of its archive-31 definition (opcodes 2/3 and 4); its twin Model reads
    // the same opcodes as an unsigned and a signed short.
    final int readScale() { return readUnsignedShort(); }

    final int readOffsetY() { return readSignedShort(); }

    /**
     * The extra-data block of an npc update (mask 16384, ViewTransform): no file tells its layout,
     * so it is read as an unsigned byte count and that many bytes, handed on as they are.
     */
    final byte[] readExtraData() {
        // A count of 0 gives an empty array and reads nothing more.
        byte[] extra = new byte[readUnsignedByte()];
        readBytes(extra, 0, extra.length);
        return extra;
    }

    final void writeShortLE(int value) { writeShort(value); }

    final void writeShortLEA(int value) { writeBiasedShort(value); }

    /**
     * Negates the value; readUnsignedByteNeg reads it back.
     */
    final void writeByteC(int value) { data[pos++] = (byte) -value; }

    final void writeByteA(int value) { writeSignedByte(value); }

    // Called when a guarded read or write gets a check value other than the one its callers pass.
    private void onBadCheckValue() {
        throw new IllegalArgumentException("bad check value");
    }
}
