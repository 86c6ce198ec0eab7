package com.solsalor;

/**
 * ValueReader behind DataType.LONG, returning the next long of a Buffer.
 */
public class LongValueReader implements ValueReader {

  @Override
  public Object read(Buffer source) {
    return source.readLong();
  }

}
