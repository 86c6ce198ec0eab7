package com.solsalor;

/**
 * ValueReader behind DataType.STRING, returning the next string of a Buffer.
 */
public class StringValueReader implements ValueReader {

  @Override
  public Object read(Buffer source) {
    return source.readString();
  }

}
