/*
 * Holds shared static tables and a four-field point value. The arrays entryValues, worlds and
 * ranks are parallel, with 800 slots each. setEntry fills one slot of entryValues and records the
 * name in a case-insensitive set that isKnown reads. countEntries and containsId scan entryValues.
 * clearCaches sets entryValues and several strings to null, so calls that scan entryValues must
 * come before it.
 */
package com.solsalor;

import java.util.HashMap;

final class MapPoint {

    static final FriendContainer sharedInstance = new FriendContainer();
    static int frameCounter = 0;
    static String logoutSuffix = " has logged out.";
    static AbstractSprite cachedSprite;
    static String colorPrefix = "purple:";
    static long[] entryValues = new long[800];
    /** Per friend, by the index of entryValues: the world the friend is on and the friend's rank. */
    static int[] worlds = new int[800];
    static int[] ranks = new int[800];
    static HashMap<String, Boolean> knownNames = new HashMap<>();
    static int sequence = 0;
    static String nullLabel = "null";
    static String colorTag = "purple:";
    int y;
    int size;
    int z;
    int x;

    public MapPoint() {
    }

    /**
     * If other is null, the first read throws, and the catch rethrows it with "null" in the label.
     */
    MapPoint(final MapPoint other) {
        try {
            this.size = other.size;
            this.x = other.x;
            this.y = other.y;
            this.z = other.z;
        } catch (final RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "hd.<init>(" + (other != null ? "{...}" : "null") + ')');
        }
    }

    /**
     * The argument is used only in the error label. knownNames, worlds and ranks are left as they
     * are.
     */
    public static void clearCaches(final byte b) {
        try {
            colorTag = null;
            logoutSuffix = null;
            nullLabel = null;
            colorPrefix = null;
            entryValues = null;
            cachedSprite = null;
        } catch (final RuntimeException exception) {
            throw ErrorReporter.wrap(exception, "hd.C(" + b + ')');
        }
    }

    /**
     * The name is stored lowercased, so after "BOB" is set, isKnown("bob") is true. A null name
     * throws after the value is already written.
     */
    public static void setEntry(int index, long value, String name) {
        entryValues[index] = value;
        knownNames.put(name.toLowerCase(), true);
    }

    public static boolean isKnown(String name) {
        if (name == null) {
            return false;
        }
        return knownNames.containsKey(name.toLowerCase());
    }

    /**
     * A zero value counts as an empty slot, so a new array gives 0.
     */
    public static int countEntries() {
        int number = 0;
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i] != 0) {
                number++;
            }
        }
        return number;
    }

    public static boolean containsId(String name) {
        // The name is encoded again on each pass. The loop returns at the first slot that meets
        // both tests.
        for (int i = 0; i < entryValues.length; i++) {
            // worlds is as long as entryValues. Only slots flagged 1 count
            // as a match.
            if (entryValues[i] == NameEncoder.stringToLong(name) &&
                    worlds[i] == 1) {
                return true;
            }
        }
        return false;
    }
}
