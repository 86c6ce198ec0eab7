/*
 * Fixed translation between two sets of integer key codes, built in the constructor.
 */
package com.solsalor;

import java.util.HashMap;

class KeyCodeMap extends HashMap<Integer, Integer> {
    KeyCodeMap() {
        put(81, 86);
        put(82, 87);
        put(83, 88);
        put(84, 89);
        put(85, 90);
        put(86, 91);
        put(87, 92);
        put(88, 93);
        put(89, 94);
        put(90, 95);
        put(91, 96);
        put(92, 97);
        put(93, 98);
        put(94, 99);

        put(64, 30);
        put(65, 31);
        put(66, 32);
        put(67, 33);
        put(68, 34);
        put(69, 35);
        put(70, 36);

        // Unlike the runs above, values here do not rise with the key.
        put(48, 19);
        put(49, 15);
        put(50, 14);
        put(51, 16);
        put(52, 17);
        put(53, 18);
        put(54, 13);

        put(0x1c, 332);

        // The value is read once at construction, so later changes to KeyRegistry.keyCode do not
        // show up here.
        put(0x29, KeyRegistry.keyCode);
    }
}
