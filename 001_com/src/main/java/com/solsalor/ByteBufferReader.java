package com.solsalor;

class ByteBufferReader extends HashNode{
	int pos;
	
    final void writeSignedByte(int i) {
        // Stores the value offset by 128, so -128 is written as 0 and 127 as 255.
        buffer[pos++] = (byte) (i + 128);
    }
    
    final int readShortChecked(byte b) {
        try {
            pos += 2;
            if (b != 10) {
                onBadCheckValue();
            }
            // Low byte comes first here, unlike readShort; bytes 0xFF 0xFF give 65535, which
            // becomes -1.
            int i = (buffer[-2 + pos] & 0xff) + ((0xff00 & buffer[pos - 1] << 8));
            if (i > 32767) {
                i -= 65536;
            }
            return i;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wa.SA(" + b + ")");
        }
    }
    // Negative lead byte: four-byte value with the sign bit cleared; otherwise a two-byte value, 32767 meaning -1.
    public int readCompactInt() {
        if (buffer[pos] < 0) {
            return readLargeInt() & 0x7fffffff;
        }
        int i = readSmallShort();
        return i == 32767 ? -1 : i;
    }
    public int readMedium() {
        pos += 3;
        return ((buffer[pos - 3] & 0xff) << 16) + (buffer[pos - 1] & 0xff) + ((buffer[pos - 2] & 0xff) << 8);
    }
    public int readPackedInt() {
        if (buffer[pos] < 0) {
            return readInt() & 0x7fffffff;
        }
        int compact = readUnsignedShort();
        return compact == 32767 ? -1 : compact;
    }
    public String readNullTerminated() {
        int pos = this.pos;
        // Leaves pos just past the zero byte; the returned length excludes the terminator.
        while (buffer[++this.pos - 1] != 0) {
        }
        int i = this.pos - pos - 1;
        return i == 0 ? "" : decodeString(buffer, pos, i);
    }
    // Expects a leading zero byte before the null-terminated text.
    public String readOptionalString() {
        if (buffer[++this.pos - 1] != 0) {
            throw new IllegalStateException("");
        }
        int pos = this.pos;
        while (buffer[++this.pos - 1] != 0) {
        }
        int i = this.pos - pos - 1;
        return i == 0 ? "" : decodeString(buffer, pos, i);
    }
    public int readShort() {
        pos += 2;
        int i = (buffer[pos - 1] & 0xff) + ((buffer[pos - 2] & 0xff) << 8);
        if (i > 32767) {
            i -= 65536;
        }
        return i;
    }
    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }
    public int readInt() {
        pos += 4;
        return ((buffer[pos - 3] & 0xff) << 16) + (buffer[pos - 1] & 0xff) + ((buffer[pos - 2] & 0xff) << 8) + ((buffer[pos - 4] & 0xff) << 24);
    }
    public long readLong() {
        // Java evaluates left to right, so the first four bytes form the high word; masking stops
        // a negative low word from filling the top half with ones.
        return ((long) readInt() & 4294967295L) << 32 | (long) readInt() & 4294967295L;
    }
    final int readUnsignedMedium() {
        pos += 3;
        return (0xff0000 & buffer[pos - 3] << 16) + ((0xff00 & buffer[-2 + pos] << 8) + ((buffer[pos - 1] & 0xff)));
    }
}
