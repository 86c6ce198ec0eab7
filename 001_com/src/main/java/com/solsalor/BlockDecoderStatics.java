package com.solsalor;

/**
 * Members that stood in {@link BlockDecoder}: nothing calls them, and their bodies use names declared
 * in no file (WorldView.bui), so this file stays out of the build until they are.
 */
final class BlockDecoderStatics {

    public static void setCell(int x,
            int y, int z, byte value, WorldView view) {
        // Indices are not checked here; out-of-range values, or a view whose bui was cleared by
        // reset(2), make this line throw.
        view.bui[x][y][z] = value;
    }

    // Releases the static tables when called with 2.
    public static void reset(int depth) {
        try {
            // Any other depth leaves every field as it is.
            if (depth == 2) {
                // Once cleared, code reading these fields or the top-level bui gets null.
                blocks = null;
                runesTag = null;
                pairSeparator = null;
                entrySeparator = null;
                Client.topLevelWorldView.bui = null;
            }
            return;
        } catch (RuntimeException e) {
            // Only a RuntimeException is wrapped, tagged with the depth; an Error passes through
            // unchanged.
            throw ErrorReporter.wrap(e,
                    "bb.B(" + depth + ")");
        }
    }
}
