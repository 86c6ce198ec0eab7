/*
 * Sets the elements from from to from+len-1 of an int array to one value, or to zero. It writes
 * eight elements per loop pass and does the rest one at a time.
 */
package com.solsalor;

final class ArrayUtil {
    static void fill(int[] array, int from, int len, int value) {
        // With from 0 and len 10, limit is 3, so one pass writes 0 to 7 and the tail loop writes 8
        // and 9.
        int limit = from + len - 7;
        while (from < limit) {
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
            array[from++] = value;
        }
        limit += 7;
        while (from < limit) {
            array[from++] = value;
        }
    }

    static void clear(int[] array, int from, int len) {
        int limit = from + len - 7;
        while (from < limit) {
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
            array[from++] = 0;
        }
        limit += 7;
        while (from < limit) {
            array[from++] = 0;
        }
    }

}
