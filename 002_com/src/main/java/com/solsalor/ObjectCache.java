/*
 * Holds a shared static AdvancedMemoryCache built with argument 4; reset() nulls it.
 */
package com.solsalor;

final class ObjectCache extends Node2 {
  static AdvancedMemoryCache instance = new AdvancedMemoryCache(4);

  public static void reset() {
    instance = null;
  }
}
