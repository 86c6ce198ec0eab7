/*
 * Fixed lookup where keys step by four and values step by one, filled at construction.
 */
package com.solsalor;

import java.util.HashMap;

class ResourceIdTable extends HashMap<Integer, Integer> {
    ResourceIdTable() {
        put(0xa30000, 0x2240042);
        put(0xa30004, 0x2240043);
        put(0xa30008, 0x2240044);
        put(0xa3000c, 0x2240045);
        put(0xa30010, 0x2240046);
    }
}
