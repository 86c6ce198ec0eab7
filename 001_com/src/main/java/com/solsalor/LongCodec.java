/*
 * Holds static strings, a version number and an int array, plus a per-instance offset and name;
 * clear(d) nulls the static references, which stay null until reassigned.
 */
package com.solsalor;

final class LongCodec implements SerialType {

    static String suffix = " GMT";
    static int count;
    static String label = "p12_full";

    /**
     * A RuntimeException raised here is rethrown through ErrorReporter.wrap, tagged with the value
     * of d.
     */
    public static void clear(int d) {
        try {
            buffer = null;
            suffix = null;
            label = null;
            // integer division by zero for some values of d
            int guard = 32 % ((-78 - d) / 34);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ee.A(" + d + ")");
        }
    }

    static short version = 1;

    static int index;

    static int[] buffer = new int[5];

    int offset;

    String name;

}
