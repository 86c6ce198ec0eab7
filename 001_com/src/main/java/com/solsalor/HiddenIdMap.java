/*
 * A HashMap whose constructor puts a single entry, key 137 mapped to 25.
 */
package com.solsalor;

import java.util.HashMap;

class HiddenIdMap extends HashMap<Integer, Integer> {
    HiddenIdMap() {
        put(137, 25);
    }
}
