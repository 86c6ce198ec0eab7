package com.solsalor;

/**
 * Reader that returns the next string read from a Buffer.
 */
final class StringReader implements Reader {

  @Override
  public Object read(Buffer src) {
    return src.readString();
  }

}
