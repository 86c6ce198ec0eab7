package com.solsalor;

import java.nio.charset.Charset;
import java.util.Iterator;

final class StringCodec implements SerialType {
    /**
     * Static and unsynchronized, so every user shares this same iterator.
     */
    static Iterator sharedIterator;

    /**
     * Writes chars start..end-1 of s into dst at off as Windows-1252 bytes, one byte per char, and
     * returns the count written.
     */
    static int encode(String s, int start, int end, byte[] dst, int off) {
        byte[] bytes = s.substring(start, end).getBytes(Charset.forName("windows-1252"));
        System.arraycopy(bytes, 0, dst, off, bytes.length);
        return bytes.length;
    }
}
