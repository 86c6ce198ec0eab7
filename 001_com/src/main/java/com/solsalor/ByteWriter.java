package com.solsalor;

import java.nio.ByteOrder;

/**
 * Grows a byte array from the front: the music rebuild writes a standard MIDI file with it, the
 * GL tile batches write vertex and index data that is copied raw into GL buffers.
 */
final class ByteWriter {

    final byte[] bytes;
    int pos;

    ByteWriter(byte[] bytes) {
        this.bytes = bytes;
    }

    ByteWriter(int size) {
        this(new byte[size]);
    }

    void writeByte(int value) {
        bytes[pos++] = (byte) value;
    }

    // Big-endian, as the MIDI chunk headers need.
    void writeShort(int value) {
        bytes[pos++] = (byte) (value >> 8);
        bytes[pos++] = (byte) value;
    }

    // Big-endian, as the MIDI chunk headers need.
    void writeInt(int value) {
        bytes[pos++] = (byte) (value >> 24);
        bytes[pos++] = (byte) (value >> 16);
        bytes[pos++] = (byte) (value >> 8);
        bytes[pos++] = (byte) value;
    }

    // Fills in the 4-byte length that was left free in front of the last length bytes written.
    void writeBlock(int guard, int length) {
        int at = pos - length - 4;
        bytes[at] = (byte) (length >> 24);
        bytes[at + 1] = (byte) (length >> 16);
        bytes[at + 2] = (byte) (length >> 8);
        bytes[at + 3] = (byte) length;
    }

    /**
     * A MIDI variable-length quantity: seven bits a byte, highest group first, the top bit set on
     * every byte but the last. 128 gives 0x81 0x00; Buffer.readVarInt reads it back.
     */
    void writeVarInt(int value) {
        int shift = 28;
        // Skip the empty high groups; the lowest group is always written.
        while (shift > 0 && (value >>> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            bytes[pos++] = (byte) (0x80 | (value >>> shift & 0x7f));
        }
        bytes[pos++] = (byte) (value & 0x7f);
    }

    // In the machine's own order: the bytes go unchanged into buffers GL reads as ints.
    void putInt(int value) {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            writeInt(value);
        } else {
            bytes[pos++] = (byte) value;
            bytes[pos++] = (byte) (value >> 8);
            bytes[pos++] = (byte) (value >> 16);
            bytes[pos++] = (byte) (value >> 24);
        }
    }

    // Big-endian float bits.
    void putFloat(float value) {
        writeInt(Float.floatToRawIntBits(value));
    }

    // Little-endian float bits.
    void putFloatSwapped(float value) {
        int bits = Float.floatToRawIntBits(value);
        bytes[pos++] = (byte) bits;
        bytes[pos++] = (byte) (bits >> 8);
        bytes[pos++] = (byte) (bits >> 16);
        bytes[pos++] = (byte) (bits >> 24);
    }
}
