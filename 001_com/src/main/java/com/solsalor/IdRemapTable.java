/*
 * Fixed lookup pairing four consecutive integer keys with four consecutive values.
 */
package com.solsalor;

import java.util.HashMap;

class IdRemapTable extends HashMap<Integer, Integer> {
    IdRemapTable() {
        put(0x125, 1958);
        put(0x126, 1959);
        put(0x127, 1960);
        put(0x128, 1961);
    }
}
