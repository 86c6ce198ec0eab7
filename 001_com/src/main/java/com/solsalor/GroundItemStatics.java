package com.solsalor;

/**
 * Static members that stood in {@link GroundItem} and have nothing to do with ground items: a block
 * load and a string read. Nothing calls them, and what they use (TileCache.readBlock, StringCodec.codec)
 * is declared in no file, so this file stays out of the build until it is.
 */
final class GroundItemStatics {

    /**
     * Returns true only when type is at most -116 and a non-null block was read and passed to the
     * decoder; a missing block returns false.
     */
    static boolean loadBlock(byte type, TileCache cache, int i) {
        try {
            if (type <= -116) {
                byte[] bs = cache.readBlock(i);
                if (null == bs) {
                    return false;
                }
                Compressor.decode(bs);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with the arguments; the cache appears only as
            // "{...}" or "null".
            throw ErrorReporter.wrap(e, "uj.B(" + type + "," + (cache != null ? "{...}" : "null") + "," + i + ")");
        }
    }

    /**
     * At most maxLength bytes are taken, and never more than remain in the reader. The read
     * position advances by the count the codec reports.
     */
    static String readString(Buffer buffer, int seed, int maxLength) {
        try {
            int length = buffer.readableBytes();
            if (maxLength < length) {
                length = maxLength;
            }
            byte[] buffers = new byte[length];
            buffer.pos += StringCodec.codec.decodeBytes(0, length, buffers, seed ^ 0xfffffb21, buffer.data, buffer.pos);
            return Buffer.decodeChars(buffers, 0, length);
        } catch (Exception runtimeexception) {
        }
        // Any exception, including a short read, yields this fixed text instead of propagating.
        return "Cabbage";
    }
}
