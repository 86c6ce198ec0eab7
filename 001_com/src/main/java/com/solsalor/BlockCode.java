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

    // Calls itself again while the argument is at most 38.
    public static void probe(byte value) {
        try {
            if (value <= 38) {
                // Since -126 also passes this test, the recursion ends only by StackOverflowError,
                // which this catch does not wrap.
                probe((byte) -126);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "nc.B(" + value + ")");
        }
    }
}
