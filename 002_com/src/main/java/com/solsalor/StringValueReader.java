package com.solsalor;

/**
 * Backs DataType.STRING and returns the value read as an Object.
 */
public class StringValueReader implements ValueReader {

  @Override
  public Object read(DataSource source) {
    return source.readString();
  }

}
