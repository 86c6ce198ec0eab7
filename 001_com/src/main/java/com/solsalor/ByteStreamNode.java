package com.solsalor;

class ByteStreamNode
        extends HashNode {
    int pos;

    final byte readByte() {
        return buffer[pos++];
    }

    final String readString(int flags) {
        // The first byte must be zero. The string then runs to the next zero byte, which is
        // consumed but not counted: 0,'a','b',0 gives length 2 and moves pos by 4.
        if (0 != buffer[this.pos++]) {
            throw new IllegalStateException("Bad version number in gjstr2");
        }
        int start = this.pos;
        while (buffer[this.pos++]
                != 0) {
        }
        int length = this.pos - start - 1;
        return TextDecoder.decodeString(buffer, start, length);
    }

    final void writeFloat(float f) {
        int bits = Float.floatToRawIntBits(f);
        buffer[pos++] = (byte) bits;
        buffer[pos++] = (byte) (bits
                >> 8);
        buffer[pos++] = (byte) (bits
                >> 16);
        buffer[pos++] = (byte) (bits
                >> 24);
    }

    final void readBytes(byte[] target,
                         int offset, int length) {
        for (int index = offset; offset + length > index; index++) {
            target[index] = buffer[pos++];
        }
    }

    final void writeBiasedShort(int value) {
        buffer[pos++] = (byte) (value
                + 128);
        buffer[pos++] = (byte) (value
                >> 8);
    }

    final int readLittleUnsignedShort() {
        pos += 2;
        return (0xff
                & buffer[pos
                - 2]) + (0xff00
                & buffer[pos
                - 1] << 8);
    }

    public int readBiasedByte() {
        return buffer[++pos
                - 1] - 128 & 0xff;
    }

    public int readUnsignedShort() {
        pos += 2;
        // Little-endian: bytes 0x34, 0x12 give 0x1234.
        return ((buffer[pos
                - 1] & 0xff) << 8)
                + (buffer[pos
                - 2] & 0xff);
    }

    public int readBiasedShort() {
        pos += 2;
        // The high byte comes first and the low byte is stored plus 128, so bytes 0x12, 0xB4 give
        // 0x1234.
        return (buffer[pos
                - 1] - 128 & 0xff)
                + ((buffer[pos
                - 2] & 0xff) << 8);
    }

    // Values below 128 take one byte; larger ones up to 32767 take two, offset by 32768.
    final void writeVarInt(int value) {
        if (0 <= value && ~value > -129) {
            writeSmallInt(value);
        } else {
            // ~value <= -32769 means value >= 32768, so only 0..32767 is accepted.
            if (0 > value || ~value <= -32769) {
                throw new IllegalArgumentException();
            }
            writeLargeInt(32768
                    + value);
        }
    }

    // Stores the value as a byte that many positions back, e.g. a length prefix.
    final void writeBehind(int value) {
        // The byte lands value+1 positions before pos: pos 10, value 3 writes index 6.
        buffer[-1
                - value + pos] = (byte) value;
    }
}
