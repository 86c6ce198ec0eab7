/*
 * Maps seven fixed integer keys to 0, and get returns null for any other key.
 */
package com.solsalor;

import java.util.HashMap;

class ZeroedIdMap extends HashMap<Integer, Integer> {
    ZeroedIdMap() {
        put(3, 0);
        put(4, 0);
        put(1, 0);
        put(2, 0);
        put(13, 0);
        put(11, 0);
        put(10, 0);
    }
}
