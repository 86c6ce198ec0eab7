package com.solsalor;

import java.nio.charset.Charset;

/**
 * The hash that archive indexes store for group and file names.
 */
final class NameHasher {

    private NameHasher() {
    }

    /**
     * Thirty-one times the hash so far plus each Windows-1252 byte of the name, as a signed int;
     * callers lowercase the name first.
     */
    static int hash(String name) {
        byte[] bytes = name.getBytes(Charset.forName("windows-1252"));
        int hash = 0;
        for (byte b : bytes) {
            hash = hash * 31 + (b & 0xff);
        }
        return hash;
    }
}
