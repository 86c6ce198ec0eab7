package com.solsalor;

/**
 * A static member that stood in {@link ViewTables}: fill, a mix of one of the scratch tables between
 * two bounds. Nothing calls it, and what it uses (ScratchTables.values, ArrayMixer.apply) is declared
 * in no file, so this file stays out of the build.
 */
final class ViewTablesStatics {

    static void fill(int x, int index, int size, byte mode, int bound) {
        try {

            // This is true when bound <= size, so the smaller of the two is always passed to apply
            // first.
            if (~bound >= ~size) {
                int[] arr = ScratchTables.values[index];
                ArrayMixer.apply(arr, bound, size, x);
            } else {
                int[] arr = ScratchTables.values[index];
                ArrayMixer.apply(arr, size, bound, x);
            }

            if (mode > -55) {
                fill(99, 100, 74, (byte) 13, 92);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sa.C(" + x + ',' + index + ',' + size + ',' + mode + ',' + bound + ')');
        }
    }
}
