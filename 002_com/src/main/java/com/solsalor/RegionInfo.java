/*
 * Region statics plus a per-instance id and name; reset clears the buffer and both strings,
 * wrapping any runtime exception with a tag.
 */
package com.solsalor;

final class RegionInfo {
    static String gmtSuffix = " GMT";
    static String mapName = "p12_full";
    static int count;
    static int plane;
    static int layer;
    int id;
    String name;
    static short mode = 1;
    static int[] buffer = new int[5];

    public static void reset(int value) {
        try {
            buffer = null;
            gmtSuffix = null;
            mapName = null;
            int check = 32 % ((-78 - value) / 34);
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "ee.A(" + value + ")");
        }
    }
}
