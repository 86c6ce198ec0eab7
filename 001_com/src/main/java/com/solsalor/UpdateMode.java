/*
 * Selects how ExpiringCache ranks entries: 0 counts accesses, 1 uses access time.
 */
package com.solsalor;

public class UpdateMode {
  public static final UpdateMode ACCESS_TIME  = new UpdateMode(1);

  static final UpdateMode ACCESS_COUNT = new UpdateMode(0);

  final int value;

  UpdateMode(int tp){
    value = tp;
  }
}
