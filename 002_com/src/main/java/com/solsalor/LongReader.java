package com.solsalor;

/**
 * Reader that returns the next long of a Buffer, boxed as Long.
 */
final class LongReader implements Reader {

  @Override
  public Object read(Buffer src) {
    return src.readLong();
  }

}
