/*
 * Holds four byte values defaulting to -1, -1, -1 and 0: set overwrites all four, copyFrom takes
 * another instance's, and reset restores the defaults.
 */
package com.solsalor;

public class FlagBytes {
    byte valueA = -1;
    byte valueB = -1;
    byte valueC = -1;
    byte valueD = 0;

    /**
     * Copies primitive bytes, so later changes to either instance don't affect the other.
     */
    void copyFrom(FlagBytes other) {
        this.valueA = other.valueA;
        this.valueB = other.valueB;
        this.valueC = other.valueC;
        this.valueD = other.valueD;
    }

    public void set(byte b1, byte b2, byte b3, byte b4) {
        this.valueA = b1;
        this.valueB = b2;
        this.valueC = b3;
        this.valueD = b4;
    }

    public void reset() {
        this.valueA = -1;
        this.valueB = -1;
        this.valueC = -1;
        this.valueD = 0;
    }
}
