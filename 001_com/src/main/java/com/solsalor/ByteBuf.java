package com.solsalor;

class ByteBuf  extends HashNode {
    int pos;

    final void writeLong(long l) {
        buf[pos++] = (byte) (l >> 56);
        buf[pos++] = (byte) (l >> 48);
        buf[pos++] = (byte) (l >> 40);
        buf[pos++] = (byte) (l >> 32);
        buf[pos++] = (byte) (l >> 24);
        buf[pos++] = (byte) (l >> 16);
        buf[pos++] = (byte) (l >> 8);
        buf[pos++] = (byte) l;
    }

    final int readVarInt() {
        int result = 0;

        int b = buf[pos++];
        // Bytes with the high bit set carry 7 bits each, most significant group first, and the
        // first non-negative byte ends the value; bytes 0x81 0x00 give 128.
        while (b < 0) {
            result = (b & 0x7F | result) << 7;
            b = buf[pos++];
        }

        return b | result;
    }


    final void writeOffsetByte(int value) {
        // Stored as 128 minus value; readOffsetByte undoes this.
        this.buf[this.pos++] = (byte) (0x80 - value);
    }

    final void writeString(final String string) {
        int nulIdx = string.indexOf('\0');
        // A NUL would end the string early on read, since 0 is the terminator.
        if (nulIdx >= 0) {
            throw new IllegalArgumentException("NUL character at " + nulIdx + " - cannot pjstr");
        }

        this.pos += StringCodec.encode(string, 0, string.length(), this.buf, this.pos);
        this.buf[this.pos++] = 0;
    }


    final byte readOffsetByte() {
        return (byte) (0x80 - this.buf[this.pos++]);
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Reads a 4-byte value when the high bit of the next byte is set, otherwise a 2-byte value
     * where 32767 stands for -1.
     */
    public int readCompactInt() {
        if (buf[pos] < 0) {
            // Clearing the flag bit leaves 0 to 2^31-1.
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
            this.buf[this.pos - (value + 4)]  = (byte) (value >> 24);
            this.buf[this.pos - (value + 3)] = (byte) (value >> 16);
            this.buf[this.pos - (value + 2)] = (byte) (value >> 8);
            if (i < 78) writeCheck(37);
            this.buf[this.pos - (value + 1)]    = (byte) value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapException(e, "wa.VB(" + i + "," + value + ")");
        }
    }

    final int readShort() {
        this.pos += 2;
        // The low byte is stored offset by 128; bytes 0x00 0x85 give 5.
        int value = (this.buf[this.pos - 2] << 8 & 0xff00) + (this.buf[this.pos - 1] - 128 & 0xff);
        if (value > Short.MAX_VALUE) {
            value -= 65536;
        }
        return value;
    }


    final int readLittleInt() {
        this.pos += 4;
        // Bytes combine most significant first, so 01 02 03 04 gives 0x01020304.
        return (this.buf[this.pos - 1] & 0xff) + ((this.buf[this.pos - 2] & 0xff) << 8) + (((this.buf[this.pos - 4] & 0xff) << 24)) + ((this.buf[this.pos - 3] & 0xff) << 16);

    }

}
