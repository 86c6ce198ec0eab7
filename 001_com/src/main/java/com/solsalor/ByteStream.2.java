package com.solsalor;

import java.math.BigInteger;

class ByteStream extends HashNode {

    int pos;

    /**
     * Low byte first.
     */
    final void writeShort(int l) {
        data[pos++] = (byte) l;
        data[pos++] = (byte) (l >> 8);
    }

    final void writeShortBE(int l) {
        data[pos++] = (byte) (l >> 8);
        data[pos++] = (byte) l;
    }

    final int readShortSmartBiased() {
        int first = data[pos] & 0xff;
        // Same as first < 128: one byte minus 64 gives -64..63, else two bytes minus 49152 give
        // -16384..16383.
        if (~first > -129)
            return readUnsignedByteRaw() - 64;
        return readUnsignedShortRaw() - 49152;
    }

    final int readUnsignedByteRaw() { return data[pos++] & 0xff; }

    final int readUnsignedByte() { return data[pos++] & 0xff; }

    final int readIntBytes() {
        pos += 4;
        // Mixed byte order: bytes 01 02 03 04 read as 0x02010403, the second byte being most
        // significant.
        return (data[pos - 3] & 0xff) << 24 | (data[pos - 4] & 0xff) << 16 | (data[pos - 1] & 0xff) << 8 | data[pos - 2] & 0xff;
    }

    // Encrypts the bytes written so far with RSA and writes the result back, prefixed by its length.
    final void writeRsa(BigInteger exponent,
                        BigInteger modulus, int BigIntegerSize) {
        try {
            // Length must be captured before rewinding, since the whole buffer so far is the
            // plaintext.
            int length = pos;
            pos = 0;
            byte[] biBytes = new byte[length];
            readBytes(biBytes, 0, length);
            byte[] result = new BigInteger(biBytes)
                    .modPow(exponent, modulus).toByteArray();
            pos = 0;
            writeLength(result.length);
            // The ciphertext overwrites the buffer from offset 0.
            writeBytesKeyed(result, 0, result.length, BigIntegerSize + 348);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception,
                    ("wa.KB("
                            + (exponent != null ? "{...}" : "null") + ","
                            + (modulus != null ? "{...}" : "null")
                            + "," + BigIntegerSize + ")").toString());
        }
    }

    final void writeFloat(float data) {
        int t = Float.floatToRawIntBits(data);
        this.data[pos++] = (byte) (t >> 24);
        this.data[pos++] = (byte) (t >> 16);
        this.data[pos++] = (byte) (t >> 8);
        this.data[pos++] = (byte) t;
    }


    public int readBigSmart2() {
        // A set top bit marks a four-byte value; that bit is cleared.
        if (peek() < 0) {
            return this.readInt() & 0x7fffffff;
        }
        int i = this.readUnsignedShort();
        // 32767 encodes -1.
        if (i == 32767) {
            return -1;
        }
        return i;
    }

    public int readUnsignedShortSmartMinusOne() {
        // One byte gives -1..126; two bytes give -1..32766.
        if ((this.peek() & 0xFF) < 128) {
            return this.readUnsignedByte() - 1;
        } else {
            return this.readUnsignedShort() - 32769;
        }
    }

    public int readShortSmart() {
        int value = data[pos] & 255;
        return value < 128 ? readUnsignedByte() - 64 : readUnsignedShort() - 49152;
    }

    public int readBigSmart()
    {
        if(data[pos] >= 0)
            return readUnsignedShortRaw() & 32767;
        return readIntRaw() & 2147483647;
    }

    /**
     * Seven bits per byte, low group first; a set top bit means more follow. Bytes AC 02 give 44 +
     * 2*128 = 300.
     */
    public int readVarInt()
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
}
