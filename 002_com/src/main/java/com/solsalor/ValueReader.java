package com.solsalor;

/**
 * Decodes one value from a Buffer and returns it as an Object.
 */
public interface ValueReader {
   Object read(Buffer buffer);
}
