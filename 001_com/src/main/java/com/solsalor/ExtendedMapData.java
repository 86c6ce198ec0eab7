package com.solsalor;

/** The extended terrain files by region slot (ExtendedMapIds), null until arrived. */
final class ExtendedMapData {

    static byte[][] mapData;

    private ExtendedMapData() {
    }
}
