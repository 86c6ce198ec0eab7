package com.solsalor;

/**
 * Returns the int read from src, autoboxed to an Object.
 */
final class IntReader implements Reader {

  @Override
  public Object read(DataSource src) {
    return src.readInt();
  }

}
