package com.solsalor;

/**
 * TELEPORTING's code is -1, below IDLE's 0; getId widens it to int -1.
 */
public enum MovementState implements Coded
{
    TELEPORTING((byte)-1),
    IDLE((byte)0),
    WALKING((byte)1),
    RUNNING((byte)2);

    final byte code;

    private MovementState(final byte code) {
        this.code = code;
    }

    @Override
    public int getId() {
        return this.code;
    }
}
