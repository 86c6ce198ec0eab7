package com.solsalor;

import java.nio.ByteOrder;

/**
 * Grows a byte array from the front: the music rebuild writes a standard MIDI file with it, the
 * GL tile batches write vertex and index data that is copied raw into GL buffers. It is a
 * {@link Buffer}, whose writes it uses: writeByte, writeInt (big-endian), writeShortBE (the MIDI
 * chunk headers), writeSmart (a MIDI variable-length quantity: seven bits a byte, highest group
 * first, the top bit set on every byte but the last; 128 gives 0x81 0x00, Buffer.readVarInt reads
 * it back), writeFloat and writeFloatLE.
 */
final class ByteWriter extends Buffer {

    /** The bytes written (Buffer.data). */
    final byte[] bytes;

    ByteWriter(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    ByteWriter(int size) {
        this(new byte[size]);
    }

    // Fills in the 4-byte length that was left free in front of the last length bytes written:
    // Buffer.patchInt, whose check passes from 78 on.
    void writeBlock(int guard, int length) {
        patchInt(guard, length);
    }

    // In the machine's own order: the bytes go unchanged into buffers GL reads as ints.
    void putInt(int value) {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            writeInt(value);
        } else {
            writeIntLE(value);
        }
    }

    // Big-endian float bits.
    void putFloat(float value) {
        writeFloat(value);
    }

    // Little-endian float bits.
    void putFloatSwapped(float value) {
        writeFloatLE(value);
    }
}
