package com.solsalor;

/**
 * Static members that stood in {@link TileModel}: applyColor and decode.
 * Nothing calls them, and they use GraphicsState, IntValueNodeStatics.execute (itself out of the build)
 * and a 10-argument TileData constructor, which are declared in no file, so this file stays out of the
 * build.
 */
final class TileModelStatics {


    static void applyColor(byte kind, int color) {
        try {
            // Unpacks 0xRRGGBB into floats from 0 to 1. For example, 0xFF8000 gives 1.0, about
            // 0.502 and 0.0.
            GraphicsState.currentColor[0] = BitUtil.and(255, color >> 16) / 255.0F;
            GraphicsState.currentColor[1] = BitUtil.and(color >> 8, 255) / 255.0F;
            GraphicsState.currentColor[2] = BitUtil.and(255, color) / 255.0F;
            IntValueNodeStatics.execute(3);
            IntValueNodeStatics.execute(4);
            if (kind != (byte) 56) {
                applyColor((byte) 56, color);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "bk.A(" + kind + "," + color + ")");
        }
    }

    static TileData decode(byte kind, Buffer buffer) {
        try {
            // Only kind 54 keeps the loading texts; every other kind nulls them first.
            if (kind != (byte) 54) {
                TileModel.reset(117);
            }
            // Java evaluates arguments left to right, so the reads follow the buffer order: eight
            // shorts, then an int, then a byte.
            return new TileData(buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readShort(), buffer.readInt(), buffer.readByte());
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "bk.C(" + kind + "," + (buffer != null ? "{...}" : "null") + ")");
        }
    }
}
