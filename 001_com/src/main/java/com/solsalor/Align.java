/*
 * Three fixed alignment constants, each with a code, a value and a threshold; fromValue maps an
 * integer back to a constant by scanning all(), and meetsThreshold tests a float against the
 * constant's threshold.
 */
package com.solsalor;

public class Align {
    public static final Align NONE = new Align(0, 0, 4);
    public static final Align LEFT = new Align(1, 1, 2);
    public static final Align RIGHT = new Align(2, 2, 0);
    final int code;
    final int value;
    final int threshold;

    Align(int code, int value, int threshold) {
        this.code = code;
        this.value = value;
        this.threshold = threshold;
    }

    static Align[] all() {
        return new Align[]{LEFT, RIGHT, NONE};
    }

    /**
     * Only values 0, 1 and 2 match; any other value, such as 3, gives null.
     */
    static Align fromValue(int value) {
        Align[] values = Align.all();

        for (int i = 0; i < values.length; ++i) {
            Align type = values[i];
            if (value == type.value) {
                return type;
            }
        }

        return null;
    }

    /**
     * Inclusive: RIGHT (threshold 0) accepts 0.0f, while NONE needs at least 4.
     */
    boolean meetsThreshold(float value) {
        return value >= this.threshold;
    }
}
