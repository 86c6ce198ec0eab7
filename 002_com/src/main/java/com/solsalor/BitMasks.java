package com.solsalor;

public class BitMasks {

  /**
   * These give 15 (0xF) and 255 (0xFF). Both doubles are exact before the cast.
   */
  static final int NIBBLE_MASK = (int)(Math.pow(2,4)-1);
  static final int BYTE_MASK = (int)(Math.pow(2,8)-1);

  static int and(int value, int mask) {
    return value & mask;
  }

  static int or(int value, int bits) {
    return value | bits;
  }

}
