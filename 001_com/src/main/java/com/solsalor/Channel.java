/*
 * Five channel constants, each holding an index and a value, with getId returning the value as the
 * Coded id.
 */
package com.solsalor;

public enum Channel implements Coded {
    ZERO(0, 0),
    ONE(1, 1),
    TWO(2, 2),
    THREE(3, 3),
    FOUR(4, 4);
    final int index;
    final int value;
    Channel(int index, int value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public int getId() {
        return value;
    }
}
