/*
 * Keeps shared static strings, sizes and a sprite that unload releases, and offers a bit trick
 * that rounds an int up to a power of two.
 */
package com.solsalor;

public final class Util
{

  static String umString = "um";
  static String ignoreSelfMessage = "You can't add yourself to your own ignore list.";
  static int counter = 0;
  static int sizeA;
  static AbstractSprite sprite;
  static String logoKey = "logo";
  static String detailsKey = "details";
  static int sizeB;
  static int sizeC;

  public static void unload(int guard)
  {
    try
    {
      ignoreSelfMessage = null;
      sprite = null;
      detailsKey = null;
      umString = null;
      logoKey = null;
      // The fields above are cleared whatever the guard is; only a guard other than 3 also sets
      // Client.invalidCallMarker to -18.
      if (guard != 3) {
        Client.invalidCallMarker = -18;
      }
      return;
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "nb.D(" + guard + ")");
    }
  }

  // Smallest power of two not below value.
  public static int nextPowerOfTwo(int value)
  {
    // Decrementing first keeps exact powers unchanged: 8 becomes 7, smears to 7 and returns 8,
    // while 9 becomes 8, smears to 15 and returns 16; 0 becomes -1, stays all ones and returns 0.
    value--;
    value |= value >>> 1;
    value |= value >>> 2;
    value |= value >>> 4;
    value |= value >>> 8;
    value |= value >>> 16;
    return value + 1;
  }
}
