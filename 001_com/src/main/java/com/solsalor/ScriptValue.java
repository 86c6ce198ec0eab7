/*
 * Holds a record whose fields are filled from a Buffer of opcode-tagged entries, plus static
 * helpers for character decoding and sprite building. readAll reads one opcode byte at a time and
 * hands each to decode, which stores the type, default int or default string. The loop stops at a
 * zero byte. createSprite works separately: it reads entry 0 of the shared SpriteData arrays,
 * turns palette indices into ARGB pixels, then clears that shared data.
 */
package com.solsalor;

import java.util.Calendar;

final class ScriptValue extends Node2 {
    public static final char[] EMPTY_CHARS = new char[0];
    static Calendar calendar;
    static int cycleCount = 0;
    static String cachedName = null;
    static int pivot = 0;
    static int mode = 0;
    static int lastMarker;
    /**
     * Set by opcode 2.
     */
    int defaultInt;
    /**
     * Set by opcode 5.
     */
    String defaultString;
    /**
     * Set by opcode 1 as an unsigned byte (0–255); typeChar holds the same value as decoded by
     * decodeChar.
     */
    private int type;
    private char typeChar;

    /**
     * Uses only index 0 of each SpriteData array, so the data must be loaded before the call.
     * count changes only lastMarker and the error text; skip is not read.
     */
    static PixelSprite createSprite(int count, int skip) {
        try {
            // One pixel per cell: heights[0] rows times tileBuffer[0] columns, for example 4 × 8 =
            // 32 pixels.
            final int pixelCount =
                    SpriteData.heights[0] * GroundItem.tileBuffer[0];
            final byte[] lowNibbles = SpriteData.indices[0];

            if (count != 115) {
                lastMarker = 112;
            }

            PixelSprite sprite;

            if (SpriteData.hasAlpha[0]) {
                final byte[] highNibbles = SpriteData.alphas[0];
                int[] pixels = new int[pixelCount];

                for (int i = 0; i < pixelCount; i++) {
                    // The alpha byte fills bits 24–31 after the shift and mask. The palette colour
                    // is ORed into that. For example, alpha 0x80 with colour 0x00FF00 gives
                    // 0x8000FF00.
                    pixels[i] =
                            BitMasks.or(
                                    BitUtil.and(
                                            highNibbles[i] << 24,
                                            -16777216),
                                    SpriteData.palette[BitUtil.and(
                                            255,
                                            lowNibbles[i])]);
                }

                sprite = new RotatedSprite(
                        SpriteData.maxWidth,
                        SpriteData.maxHeight,
                        SpriteData.xOffsets[0],
                        SpriteData.yOffsets[0],
                        GroundItem.tileBuffer[0],
                        SpriteData.heights[0],
                        pixels);
            } else {
                int[] pixels = new int[pixelCount];

                for (int i = 0; i < pixelCount; i++) {
                    // Masking with 255 turns the signed byte into a 0–255 palette index, so byte
                    // -1 reads palette[255].
                    pixels[i] =
                            SpriteData.palette[BitUtil.and(
                                    lowNibbles[i],
                                    255)];
                }

                sprite = new PixelSprite(
                        SpriteData.maxWidth,
                        SpriteData.maxHeight,
                        SpriteData.xOffsets[0],
                        SpriteData.yOffsets[0],
                        GroundItem.tileBuffer[0],
                        SpriteData.heights[0],
                        pixels);
                // Only the sprite built without alpha is refreshed in GPU mode.
                if (Client.isGpuMode && sprite != null) {
                    sprite.refresh();
                }
            }

            // The shared sprite data is cleared after every successful build, so each build needs
            // freshly loaded data.
            Client.clearSpriteData();
            return sprite;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    "" + count + ")");
        }
    }

    /**
     * Byte 0 becomes '?'. Bytes 128–159 are replaced from Buffer.extendedChars, and a zero entry
     * there also becomes '?'. Every other byte is used directly as its code point, for example
     * 0xE9 becomes 233.
     */
    public static char decodeChar(byte b) {
        int codePoint = b & 0xFF;

        if (codePoint == 0) {
            return '?';
        }

        if (codePoint >= 128 && codePoint < 160) {
            char alt = Buffer.extendedChars[codePoint - 128];
            if (alt == 0) {
                alt = '?';
            }
            codePoint = alt;
        }

        return (char) codePoint;
    }

    /**
     * Opcodes other than 1, 2 and 5 read nothing from the buffer. extra appears only in the error
     * text.
     */
    private void decode(int opcode, Buffer buffer, int extra) {
        try {
            if (opcode == 1) {
                this.type = buffer.readUnsignedByte();
                this.typeChar = decodeChar((byte) this.type);
            } else if (opcode == 2) {
                this.defaultInt = buffer.readInt();
            } else if (opcode == 5) {
                this.defaultString = buffer.readString();
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    ""
                            + opcode
                            + ","
                            + (buffer != null ? "{...}" : "null")
                            + ","
                            + extra
                            + ")");
        }
    }

    public boolean isString() {
        return this.type == 115;
    }

    /**
     * Reads only when dummy is 207; any other value returns without consuming bytes.
     */
    void readAll(int dummy, Buffer buffer) {
        try {
            if (dummy == 207) {
                // Opcodes are read until a terminating zero
                while (true) {
                    int code = buffer.readUnsignedByte();
                    if (code == 0) {
                        return;
                    }

                    this.decode(
                            code,
                            buffer,
                            0);
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    ""
                            + dummy
                            + ","
                            + (buffer != null ? "{...}" : "null")
                            + ")");
        }
    }

    /**
     * Same test as isString; the catch only adds dummy to the error message.
     */
    boolean checkString(int dummy) {
        try {
            return this.type == 115;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    "" + dummy + ")");
        }
    }

    static {
        // Runs once when the class loads, so every caller shares this one Calendar instance.
        calendar = Calendar.getInstance();
    }
}
