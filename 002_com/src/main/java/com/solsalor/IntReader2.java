/*
 * Reads one int from the buffer and returns it autoboxed.
 */
package com.solsalor;

public class IntReader2 implements ValueReader {
   public Object read(Buffer buffer) {
      int i = buffer.readInt();
      return i;
   }
}
