/*
 * Holds float tolerance constants, two shared scratch arrays and a factory that builds every Slot
 * direction in a fixed order.
 */
package com.solsalor;

/**
 * Holds fundamental geometric values.
 */
public class GeometryConstants {
    /**
     * The gap between 1 and the next larger float.
     */
    public static final float FLOAT_EPSILON = Math.ulp(1f);
    /**
     * Two times {@link #FLOAT_EPSILON}.
     */
    public static final float TWO_EPSILON = 2 * FLOAT_EPSILON;
    /**
     * These static buffers of four and five floats are shared by every caller in the program, so
     * any write is visible to all other users.
     */
    static final float[] scratchA = new float[4];
    static final float[] scratchB = new float[5];

    /**
     * Builds a new array on each call, so callers may change it freely; NONE sits at index 0 and
     * CENTER at index 16.
     */
    static Slot[] allDirections() {
        return new Slot[]{
                Slot.NONE,
                Slot.NORTH,
                Slot.EAST,
                Slot.SOUTH,
                Slot.WEST,
                Slot.UP,
                Slot.DOWN,
                Slot.NORTH_EAST,
                Slot.NORTH_WEST,
                Slot.SOUTH_EAST,
                Slot.NORTH_ALT,
                Slot.EAST_ALT,
                Slot.SOUTH_ALT,
                Slot.WEST_ALT,
                Slot.UP_ALT,
                Slot.DOWN_ALT,
                Slot.CENTER
        };
    }
}
