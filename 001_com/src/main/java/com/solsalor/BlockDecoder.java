/*
 * Holds state for decoding blocks: static tags, separators and a table of byte blocks, plus
 * per-instance tables and cursors over an input buffer and an output buffer.
 */
package com.solsalor;

final class BlockDecoder {
    static String runesTag = "runes";
    static int byteMask = 255;
    /**
     * Each of the 250 slots stays null until an array is assigned to it.
     */
    static byte[][] blocks = new byte[250][];
    static String pairSeparator = "::";
    static String entrySeparator = ";;";
    static int lastBlock = 0;
    static int count;
    /**
     * limit, base, perm and len each have six rows of 258 entries, one row per group.
     */
    final int[][] limit = new int[6][258];
    final byte[] mtfBuffer = new byte[4096];
    final int[][] base = new int[6][258];
    final boolean[] inUse = new boolean[256];
    final byte[] seqToUnseq = new byte[256];
    final int[][] perm = new int[6][258];
    final int[] cftab = new int[257];
    final int[] mtfBase = new int[16];
    final boolean[] inUse16 = new boolean[16];
    /**
     * selectors and selectorMtf have the same length, 18002.
     */
    final byte[] selectors = new byte[18002];
    final int[] unzftab = new int[256];
    final int[] lengths = new int[6];
    final byte[] selectorMtf = new byte[18002];
    final byte[][] len = new byte[6][258];
    byte outByte;
    int outputPos = 0;
    byte[] outputBuf;
    int inputPos = 0;
    int blockSize;
    int origPtr;
    byte[] inputBuf;
    int nblock;
    int bsCount;
    int bsLive;
    int nInUse;
    int nSelectors;
    int groupNo;
    int groupPos;
    int outputLength;
    int inputLength;
    int inputOffset;
    int outputOffset;

}
