/*
 * Fixed lookup from one block of hexadecimal ids to another, filled in the constructor.
 */
package com.solsalor;

import java.util.HashMap;

class ResourceIdMap extends HashMap<Integer, Integer> {
    ResourceIdMap() {
        put(0xa20037, 0x890000);

        // Keys here are not in order, while the values climb by one per entry.
        put(0xa20026, 0x890068);
        put(0xa2002f, 0x890069);
        put(0xa20030, 0x89006a);
        put(0xa20031, 0x89006b);
        put(0xa20032, 0x89006c);
        put(0xa20033, 0x89006d);
        put(0xa20034, 0x89006e);
        put(0xa20035, 0x89006f);
        put(0xa2002a, 0x890070);
        put(0xa2002b, 0x890071);
    }
}
