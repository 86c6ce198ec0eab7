/*
 * Pairs a changeable integer with a flag fixed at construction.
 */
package com.solsalor;

public class FlaggedValue
{
    int value;
    final boolean enabled;

    public FlaggedValue(int value, boolean enabled)
    {
        this.value = value;
        this.enabled = enabled;
    }
}
