/*
 * Keeps shared static render state (counters, a cache, a scratch buffer, the last bound texture)
 * next to per-instance coordinates and a flags bit set. Static helpers filter characters, sort
 * keys along with a parallel value array, and wrap exceptions. Most methods catch RuntimeException
 * and rethrow it through wrapException, tagged with their name and argument. Instance methods only
 * read or overwrite flags.
 */
package com.solsalor;

public abstract class RenderState {
    public static int sharedCounter = 0;
    static int sharedLevel = 0;
    static boolean sharedFlagSet;

    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);

    static int[] scratch = new int[32];
    /** The texture the terrain pass has bound last (-1: none yet), so that a batch binds only a new one. */
    static int boundTexture = -1;
    /** Set when the typed search text changes. */
    static boolean dirty;
    int stateX;
    int stateY;
    /**
     * Bit set read by the methods below, which each test one of the masks 1, 2, 4 and 8.
     */
    int flags;

    /**
     * Accepts ASCII letters and digits, plus ':' (58) and '<', '=', '>' (60 to 62); for example
     * ';' (59) is rejected.
     */
    public static final boolean isAllowedChar(int c) {
        if ((c < 97 || c > 122) && (c < 65 || c > 90) && (c < 48 || c > 57)) {
            if (c >= 60 && c <= 62) {
                return true;
            } else return c == 58;
        } else {
            return true;
        }
    }

    static final WrappedException wrapException(Throwable exception, String context) {
        WrappedException wrapped;
        // An existing WrappedException only gains the new context after a space, so rethrows build
        // a trail such as "gj.E(8) gj.M(3)". Any other exception is printed and wrapped once.
        if (!(exception instanceof WrappedException)) {
            exception.printStackTrace();
            wrapped = new WrappedException(exception, context);
        } else {
            wrapped = (WrappedException) exception;
            wrapped.message = wrapped.message + " " + context;
        }
        return wrapped;
    }

    // Quicksorts keys in [lo, hi], moving the matching values along with them.
    static final void sortKeys(long[] keys, int lo, int hi, int[] values) {
        // Equivalent to lo < hi, so a range of zero or one element is left as is.
        if (~lo > ~hi) {
            int store = lo;
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            // Moving the pivot to hi keeps it out of the loop over [lo, hi).
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            for (int i = lo; hi > i; i++) {
                // Adding (i & 1) sends a key equal to the pivot left at odd indices and right at
                // even ones, which splits runs of equal keys between both sides.
                if (keys[i] < pivot + (1 & i)) {
                    long tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpVal = values[i];
                    values[i] = values[store];
                    values[store++] = tmpVal;
                }
            }
            // store is the first slot not sent left, and it is the pivot's final position; each
            // side is then sorted on its own.
            keys[hi] = keys[store];
            keys[store] = pivot;
            values[hi] = values[store];
            values[store] = pivotValue;
            sortKeys(keys, lo, -1 + store, values);
            sortKeys(keys, 1 + store, hi, values);
        }
    }

    public static void reset(byte level) {
        try {
            // Drops the scratch buffer and both caches, including SceneObjectRenderer's tile
            // cache, so later readers see null.
            scratch = null;
            cache = null;
            SceneObjectRenderer.tileCache = null;
            if (level >= -82)
                reset((byte) 3);
        } catch (RuntimeException exception) {
            throw wrapException(exception, "gj.M(" + level + ")");
        }
    }

    final boolean isBit1Set(int ignored) {
        try {
            if (ignored != 8)
                isBit1Set(15);
            return 0 != (1 & this.flags);
        } catch (RuntimeException exception) {
            throw wrapException(exception, "gj.E(" + ignored + ")");
        }
    }

    final boolean checkBit2(boolean unused) {
        try {
            return !unused && 0 != (4 & this.flags);
        } catch (RuntimeException exception) {
            throw wrapException(exception, "gj.G(" + unused + ")");
        }
    }

    final boolean isBit8Set() {
        // ~x != -1 holds exactly when x != 0.
        return ~(this.flags & 8) != -1;
    }

    final boolean resetFlagsAndCheckBit2(int mode) {
        try {
            // Any mode but 64 sets flags to 51 (bits 1, 2, 16 and 32), so the mask-2 test then
            // returns true.
            if (mode != 64)
                this.flags = 51;
            return ~(2 & this.flags) != -1;
        } catch (RuntimeException exception) {
            throw wrapException(exception, "gj.H(" + mode + ")");
        }
    }
}
