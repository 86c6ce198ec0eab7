/*
 * Holds a mutable int paired with a fixed boolean flag.
 */
package com.solsalor;

public class ValueFlag
{
    int value;
    final boolean flag;

    public ValueFlag(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
