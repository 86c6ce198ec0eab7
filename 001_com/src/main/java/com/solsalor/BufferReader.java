package com.solsalor;

class BufferReader extends Node2 {
    int pos;

    public int readUnsignedIntSmartShortCompat() {
        int val = 0;
        int i;
        // Each 32767 is a continuation marker, so 70000 is read as 32767 + 32767 + 2466.
        for (i = this.readUnsignedShortSmart(); i == 32767; i = this.readUnsignedShortSmart())
            val += 32767;
        return val + i;
    }

    public int readUnsignedShortSmart() {
        // The first byte's top bit picks the width: under 128 it is one byte (0-127), otherwise
        // two bytes minus 32768 (0-32767).
        return (this.peek() & 0xff) < 128 ? this.readUnsignedByte() : this.readUnsignedShort() - 32768;
    }

    public byte peek() {
        return this.buffer[this.pos];
    }

    final void writeInt24(int value) {
        this.buffer[this.pos++] = (byte) (value >> 16);
        this.buffer[this.pos++] = (byte) (value >> 8);
        this.buffer[this.pos++] = (byte) value;
    }
    final int readInt() {
        this.pos += 4;
        // Mixed byte order: bytes 0,1,2,3 land at bits 8, 0, 24, 16, so 01 02 03 04 reads as
        // 0x03040102.
        return ((this.buffer[-2 + this.pos] & 255) << 24) + ((this.buffer[-1 + this.pos] & 255) << 16) + ((this.buffer[-4 + this.pos] & 255) << 8) + (this.buffer[-3 + this.pos] & 255);
    }
    final int readUnsignedShortA() {
        this.pos += 2;
        // The low byte comes first, offset by 128, and the high byte follows.
        return (this.buffer[-1 + this.pos] << 8 & 65280) + (255 & this.buffer[-2 + this.pos] - 128);
    }
    final int readIntLE() {
        this.pos += 4;
        return ((255 & this.buffer[-4 + this.pos]) + ((this.buffer[-2 + this.pos] & 255) << 16) + ((this.buffer[-1 + this.pos] & 255) << 24) + ((this.buffer[-3 + this.pos] & 255) << 8));
    }
    final void writeShortA(int i) {
        this.buffer[this.pos++] = (byte) (i >> 8);
        this.buffer[this.pos++] = (byte) (i + 128);
    }
    final void writeIntLE(int value, byte unused) {
        this.buffer[this.pos++] = (byte) value;
        this.buffer[this.pos++] = (byte) (value >> 8);
        this.buffer[this.pos++] = (byte) (value >> 16);
        this.buffer[this.pos++] = (byte) (value >> 24);
    }
    final int readUnsignedByteNeg() {
        return (255 & -this.buffer[this.pos++]);
    }
    final int readShort() {
        this.pos += 2;
        int value = (((this.buffer[-1 + this.pos] & 0xff) + ((0xff & this.buffer[-2 + this.pos]) << 8)));
        // This is value > 32767; it folds the result into -32768..32767.
        if (~value < -32768)
            value -= 65536;
        return value;
    }
    final int readShortChecked(int i) {
        try {
            this.pos += 2;
            // Same layout as readUnsignedShortA, made signed below.
            int value = (((this.buffer[-1 + this.pos] & 0xff) << 8) + (256 + (this.buffer[this.pos - 2] - 128) & 0xff));
            // callers pass a fixed guard value; any other value triggers this call
            if (i != -1741292848)
                this.invalidCall(null, null, 11);
            if (32767 < value)
                value -= 65536;
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wa.EC(" + i + ")");
        }
    }
    final byte readByteSub128() {
        return (byte) (this.buffer[this.pos++] - 128);
    }
}
