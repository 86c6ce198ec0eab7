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

  /**
   * The mask of a bit range by its width less one (high bit minus low bit): MASKS[0] is 1,
   * MASKS[3] is 15 and MASKS[31] keeps all 32 bits. Varbits read their range of a varp with it.
   */
  static final int[] MASKS = new int[32];

  static {
    for (int i = 0; i < MASKS.length; i++) {
      MASKS[i] = (2 << i) - 1;
    }
  }

}
