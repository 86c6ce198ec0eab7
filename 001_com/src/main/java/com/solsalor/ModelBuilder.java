/*
 * Holds shared static fields; clear sets the reference fields to null but leaves stage and counter
 * untouched.
 */
package com.solsalor;

final class ModelBuilder {

    static String refreshKey = "tbrefresh";
    static int[] buffer;
    static int stage = 0;
    static SocketStream cache;
    static int counter = 0;
    static String label = " ";

    public static void clear() {
        cache = null;
        label = null;
        refreshKey = null;
        buffer = null;
    }
}
