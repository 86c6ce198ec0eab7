package com.solsalor;

/**
 * Eviction policy for ExpiringSet; a size-limited set must be given one.
 */
public class EvictMode {
  final int value;

  public static final EvictMode FIFO = new EvictMode(0); // first in, first out

  static final EvictMode LRU  = new EvictMode(1); // least recently used

  EvictMode(int m){
    value = m;
  }
}
