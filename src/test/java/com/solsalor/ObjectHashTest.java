/*
 * Checks that ObjectHash.pack keeps each field apart: the id and type come back from a tag, bit 19
 * holds the boolean flag, and a negative id and a view id stay in their own fields.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ObjectHashTest {

    @Test
    void tagGivesBackIdAndKindAndNegativeIdsAndViewsStayInTheirFields() {
        long tag = ObjectHash.pack(3, 127, 100, 2, true, 12345, -1);

        assertEquals(12345, ObjectHash.idFromHash(tag));
        assertEquals(2L, ObjectHash.typeOf(tag));
        // The boolean argument lands in bit 19: true gives 1 here and false gives 0 below.
        assertEquals(1L, tag >>> 19 & 1L);

        long negative = ObjectHash.pack(0, 0, 0, 5, false, -1, 7);
        // Id -1 and view 7 must not spill into the type or flag bits.
        assertEquals(-1, ObjectHash.idFromHash(negative));
        assertEquals(5L, ObjectHash.typeOf(negative));
        assertEquals(0L, negative >>> 19 & 1L);
    }
}
