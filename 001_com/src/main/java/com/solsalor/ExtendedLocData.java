package com.solsalor;

/** The extended loc files by region slot (ExtendedLocIds), null until arrived. */
final class ExtendedLocData {

    static byte[][] locData;

    private ExtendedLocData() {
    }
}
