/*
 * Holds shared static scene state (a memory cache, a region table and a scratch buffer), plus
 * per-instance flag bits read through bit tests. Several methods catch RuntimeException and
 * rethrow it through wrapError with a call-site tag, so one exception gathers a trail of tags as
 * it unwinds through nested calls. clear drops the static references, so later reads of them see
 * null. sortByKey is a recursive in-place quicksort that keeps a parallel value array aligned with
 * its keys.
 */
package com.solsalor;

public abstract class SceneCache {

    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
    /**
     * Bit field read by the isFlag methods: bit 0 (1) for A, bit 1 (2) for D, bit 2 (4) for B, bit
     * 3 (8) for C.
     */
    int flags;
    int slotA;
    int slotB;
    static int[][][] regions;
    static int[] buffer = new int[32];
    public static int counter = 0;

    static boolean ready;
    static int pending = 0;

    static final boolean isAllowedChar(int c) {
        // The '<' to '>' range admits exactly '<', '=' and '>'.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || (c >= '<' && c <= '>') || c == ':';
    }

    static final WrappedException wrapError(Throwable e, String s) {
        WrappedException error;
        // A fresh wrap prints the original trace once; an existing wrap only gets s appended, so
        // the tags pile up in unwind order.
        if(!(e instanceof WrappedException)) {
            e.printStackTrace();
            error=new WrappedException(e,s);
        } else {
            error=(WrappedException)e;
            error.message=error.message+" "+s;
        }
        return error;
    }

    public static void clear(byte mode) {
        try {
            buffer = (int[]) null;
            cache = (AdvancedMemoryCache) null;
            regions = (int[][][]) null;
            if (mode >= -82) {
                clear((byte) 3);
            }

        } catch (RuntimeException e) {
            throw wrapError(e, "gj.M(" + mode + ')');
        }
    }

    final boolean isFlagA(int check) {
        try {
            if (check != 8) {
                isFlagA(15);
            }

            return 0 != (1 & flags);
        } catch (RuntimeException e) {
            throw wrapError(e, "gj.E(" + check + ')');
        }
    }

    final boolean isFlagB(boolean invert) {
        try {
            return invert ? false : (flags & 4) != 0;
        } catch (RuntimeException e) {
            throw wrapError(e, "gj.G(" + invert + ')');
        }
    }

    final boolean isFlagC() {
        // ~x != -1 holds exactly when x != 0, so this is true when bit 3 is set.
        return ~(flags & 8) != -1;
    }

    final boolean isFlagD(int check) {
        try {
            if (check != 64) {
                flags = 51;
            }

            return ~(2 & flags) != -1;
        } catch (RuntimeException e) {
            throw wrapError(e, "gj.H(" + check + ')');
        }
    }

    static final InterfaceState getState(int depth, int interfaceId, int childIndex) {
        InterfaceEntry i = (InterfaceCache.entries[depth])[interfaceId][childIndex];
        return i == null ? null : i.state;
    }

    // Quicksort of keys (with values kept in step); the pivot comparison is biased by the index parity.
    static final void sortByKey(long[] keys, int lo, int hi, int[] values) {
        // ~lo > ~hi means lo < hi, so ranges of one or zero elements end the recursion. Example
        // keys {3,1,2}, lo 0, hi 2: pivot 1 is moved to the end, no key passes the test, i stays
        // 0, and placing the pivot gives {1,2,3}.
        if (~lo > ~hi) {
            int i = lo;
            int j = (hi + lo) / 2;
            long pivotK = keys[j];
            keys[j] = keys[hi];
            keys[hi] = pivotK;
            int pivotV = values[j];
            values[j] = values[hi];
            values[hi] = pivotV;
            // At odd k a key equal to the pivot also goes left, so runs of equal keys are split
            // between both sides.
            for (int k = lo; hi > k; ++k)
                if (keys[k] < pivotK + (k & 1)) {
                    long tk = keys[k];
                    keys[k] = keys[i];
                    keys[i] = tk;
                    int tv = values[k];
                    values[k] = values[i];
                    values[i++] = tv;
                }

            keys[hi] = keys[i];
            keys[i] = pivotK;
            values[hi] = values[i];
            values[i] = pivotV;
            sortByKey(keys, lo, -1 + i, values);
            sortByKey(keys, i + 1, hi, values);
        }
    }


    static final void initView(int check) {
        try {
            Viewport.setClip(0, 0);
            if (check != 97) {
                getState(-108, 80, 18);
            }

        } catch (RuntimeException e) {
            throw wrapError(e, "gj.L(" + check + ')');
        }
    }

}
