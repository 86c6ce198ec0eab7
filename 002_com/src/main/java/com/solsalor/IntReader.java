package com.solsalor;

/**
 * Reader that returns the next int of a Buffer, boxed as Integer.
 */
final class IntReader implements Reader {

  @Override
  public Object read(Buffer src) {
    return src.readInt();
  }

}
