package com.solsalor;

/**
 * Decodes one value from a Buffer and returns it as an Object.
 */
public interface Reader {

  Object read(Buffer src);
  
}
