/*
 * Checks Buffer's value encodings, its bit reads, and its block decipher, then
 * ScriptValue.decodeChar. The first test shows which reader matches which writer for these values:
 * writeSmart(300) reads back through readVarInt, and writeVarInt of 100 and 30000 read back
 * through readUnsignedSmart.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BufferTest {

    @Test
    void valuesWrittenReadBackInTheirEncodings() {
        Buffer buffer = new Buffer(64);
        buffer.writeSmart(300);
        buffer.writeVarInt(100);
        buffer.writeVarInt(30000);
        buffer.writeString("\u20ac5");
        buffer.writeLong(-2L);

        // The reads start again from byte 0, where the writes began.
        buffer.pos = 0;
        assertEquals(300, buffer.readVarInt());
        assertEquals(100, buffer.readUnsignedSmart());
        assertEquals(30000, buffer.readUnsignedSmart());
        assertEquals("\u20ac5", buffer.readString());
        assertEquals(-2L, buffer.readLong());
    }

    @Test
    void bitReadsSpanBytesMostSignificantFirst() {
        Buffer buffer = new Buffer(new byte[] {(byte) 0b1011_0110, (byte) 0b0111_0001, 0x55});
        buffer.beginBitAccess();
        // Bits come from the top of each byte. From 1011 0110 0111 0001 the reads take 101, then
        // 10110 0111 across the byte edge, then 0001.
        assertEquals(0b101, buffer.readBits(3));
        assertEquals(0b10110_0111, buffer.readBits(9));
        assertEquals(0b0001, buffer.readBits(4));
        // After exactly 16 bits the next byte read is byte 2, 0x55.
        buffer.finishBitAccess();
        assertEquals(0x55, buffer.readUnsignedByte());
    }

    @Test
    void decipherUndoesTheBlockCipherOnWholeBlocksOnly() {
        int[] key = {1, 2, 3, 4};
        byte[] plain = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        // y and z below are the block 0x01020304, 0x05060708 enciphered with this key.
        Buffer buffer = new Buffer(plain.clone());
        int y = 0x01020304;
        int z = 0x05060708;
        int sum = 0;
        // Enciphers the block 0x01020304, 0x05060708 in 32 rounds, adding 0x9e3779b9 to sum in
        // each round.
        for (int n = 0; n < 32; n++) {
            y += z + (z >>> 5 ^ z << 4) ^ key[sum & 3] + sum;
            sum += 0x9e3779b9;
            z += key[sum >>> 11 & 3] + sum ^ y + (y >>> 5 ^ y << 4);
        }
        // The enciphered block overwrites bytes 0 to 7, and byte 8 keeps 9.
        buffer.writeInt(y);
        buffer.writeInt(z);

        // Only one whole 8-byte block fits in bytes 0 to 9, so byte 8 is left alone and pos ends
        // at 8.
        buffer.decipher(key, 120, 0, 9);

        assertEquals(8, buffer.pos);
        buffer.pos = 0;
        assertEquals(0x01020304, buffer.readInt());
        assertEquals(0x05060708, buffer.readInt());
        assertEquals(9, buffer.readUnsignedByte());
    }

    @Test
    void aParamTypeByteDecodesAsTheStringsDo() {
        // 0x80 decodes to the euro sign and 0x81 to '?', while an ASCII byte stays as it is.
        assertEquals('\u20ac', ScriptValue.decodeChar((byte) 0x80));
        assertEquals('?', ScriptValue.decodeChar((byte) 0x81));
        assertEquals('s', ScriptValue.decodeChar((byte) 's'));
    }
}
