package com.solsalor;

final class BlockCode {
    static int maxValue;
    static int minValue;
    static int depth = 0;
    static int nextIndex = 0;
    static int height = 0;
    int code;
    int yPos;
    int weight;
    int parent;
    int count;
    int right = -1;
    int DH;
    int index;
    int type;

    // An argument of at most 38 calls it once more, with 39, which does nothing.
    public static void probe(byte value) {
        try {
            if (value <= 38) {
                // 39 is above 38, so that call returns at once.
                probe((byte) 39);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "nc.B(" + value + ")");
        }
    }
}
