/*
 * Lists the two account kinds, PLAYER and FREE.
 */
package com.solsalor;

public enum AccountType {
    PLAYER,
    FREE;
}
