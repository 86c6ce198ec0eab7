package com.solsalor;

import java.util.zip.Inflater;

/**
 * Unpacks the gzip data of an archive container into an array the caller sizes; the inflater is
 * made on first use and reset after each call.
 */
final class GzipDecompressor {
  static int pendingState = 0;
  private Inflater inflater;

  void inflate(byte[] output, Buffer compressed, boolean bool) {
    try {
      if(bool) pendingState = -81;
      // 31 and -117 are the signed GZIP magic bytes 0x1f 0x8b.
      if (31 != compressed.data[compressed.pos]
          || compressed.data[compressed.pos + 1] != -117)
        throw new RuntimeException("Invalid GZIP header!");
      if (null == inflater)
        inflater = new Inflater(true);
      try {
        // skip the 10-byte header and the 8-byte trailer
        inflater.setInput(compressed.data, 10 + compressed.pos,
            -8 - (10 + compressed.pos) + compressed.data.length);
        // Output must be sized by the caller; at most output.length bytes are written.
        inflater.inflate(output);
      } catch (Exception exception) {
        // Reset before throwing so the reused inflater accepts the next call.
        inflater.reset();
        throw new RuntimeException("Invalid GZIP compressed data!");
      }
      inflater.reset();
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.D(" + (output != null ? "{...}" : "null") + ","
              + (compressed != null ? "{...}" : "null") + "," + bool + ")");
    }
  }}
