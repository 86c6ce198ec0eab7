package com.solsalor;

/**
 * A player name as the long the friends, ignore and chat lists key it by and send to the server: a
 * base-37 number of up to 12 characters, a to z counting 1 to 26, 0 to 9 counting 27 to 36, and
 * any other character (a space, '_', '-') counting 0. Case is not kept and 0 stands for no name.
 */
final class NameEncoder {

    private NameEncoder() {
    }

    static long stringToLong(String name) {
        long value = 0L;
        for (int i = 0; i < name.length() && i < 12; i++) {
            char c = Character.toLowerCase(name.charAt(i));
            value *= 37L;
            if (c >= 'a' && c <= 'z') {
                value += 1 + c - 'a';
            } else if (c >= '0' && c <= '9') {
                value += 27 + c - '0';
            }
        }
        // A name ending in spaces or '_' keeps no trailing zero digits, so it keys like the name
        // without them.
        while (value % 37L == 0L && value != 0L) {
            value /= 37L;
        }
        return value;
    }

    /** The name of the key, lower case, with '_' where the name had a space or other character. */
    static String longToName(long value) {
        if (value <= 0L) {
            return "";
        }
        StringBuilder name = new StringBuilder();
        while (value != 0L) {
            int digit = (int) (value % 37L);
            value /= 37L;
            if (digit == 0) {
                name.append('_');
            } else if (digit <= 26) {
                name.append((char) ('a' + digit - 1));
            } else {
                name.append((char) ('0' + digit - 27));
            }
        }
        return name.reverse().toString();
    }
}
