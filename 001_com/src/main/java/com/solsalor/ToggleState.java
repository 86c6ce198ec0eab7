/*
 * Wraps an int value and offers two shared instances: OFF holds 0 and ON holds 1.
 */
package com.solsalor;

public class ToggleState {
    static final ToggleState OFF = new ToggleState(0);
    static final ToggleState ON = new ToggleState(1);
    static int[] lookupTable;
    final int value;

    ToggleState(int value) {
        this.value = value;
    }
}
