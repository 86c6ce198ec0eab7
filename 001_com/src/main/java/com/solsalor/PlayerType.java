/*
 * Two constants, PLAYER and FREE, with no fields or methods.
 */
package com.solsalor;

public enum PlayerType {
   PLAYER,
   FREE
}
