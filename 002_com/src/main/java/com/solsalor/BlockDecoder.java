/*
 * Keeps a static grid of tile flag bytes with a setter, plus a few static strings and counters,
 * and a static release call that drops them. Each instance also carries fixed-size arrays and
 * integer state fields that the methods here do not read or write.
 */
package com.solsalor;

final class BlockDecoder {
    /**
     * Sized once at class load. The first index runs 0 to 3 and the other two stay below
     * Client.getSceneSize() as it was at that moment, so a later change in scene size does not
     * resize the grid.
     */
    static byte[][][] tileFlags = new byte[4][Client.getSceneSize()][Client.getSceneSize()];
    static String tag = "runes";
    static int mask = 0xff;
    static byte[][] entries = new byte[250][];
    static String separatorA = "::";
    static String separatorB = ";;";
    static int runEnergy = 0;
    static int blockCount;
    final int[][] limits = new int[6][258];
    final byte[] scratch = new byte[4096];
    final int[][] codes = new int[6][258];
    final boolean[] inUse = new boolean[256];
    final byte[] seqToUnseq = new byte[256];
    final int[][] perms = new int[6][258];
    final int[] cumulative = new int[257];
    final int[] groupCounts = new int[16];
    final boolean[] groupUsed = new boolean[16];
    final byte[] selectors = new byte[18002];
    final int[] mtfValues = new int[256];
    final int[] groupStarts = new int[6];
    final byte[] blockBuffer = new byte[18002];
    final byte[][] lengths = new byte[6][258];
    byte currentByte;
    int readOffset = 0;
    byte[] source;
    int sourceOffset = 0;
    int bitBuffer;
    int bitCount;
    byte[] output;
    int outputOffset;
    int blockSize;
    int origPointer;
    int position;
    int blockIndex;
    int runLength;
    int lastChar;
    int repeatCount;
    int groupIndex;
    int selector;
    int remaining;

    /**
     * Writes straight into tileFlags without a bounds check. An index outside the grid throws
     * ArrayIndexOutOfBoundsException, and after release(2) the call throws NullPointerException.
     */
    public static void setTileFlag(int n, int n2, int n3, byte by) {
        tileFlags[n][n2][n3] = by;
    }

    /**
     * Only n equal to 2 clears the statics; any other value leaves them as they are.
     */
    public static void release(int n) {
        try {
            if (n == 2) {
                entries = null;
                tag = null;
                separatorA = null;
                separatorB = null;
                tileFlags = null;
            }
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown as whatever ErrorReporter.wrap returns, tagged with
            // the call and its argument.
            throw ErrorReporter.wrap(e, (new StringBuilder(13)).append("bb.B(").append(n).append(")").toString());
        }

    }

}
