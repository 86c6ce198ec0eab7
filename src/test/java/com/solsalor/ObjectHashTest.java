package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ObjectHashTest {

    @Test
    void tagGivesBackIdAndKind() {
        long tag = ObjectHash.pack(3, 127, 100, 2, true, 12345, 7);

        assertEquals(12345, ObjectHash.idFromHash(tag));
        assertEquals(2L, ObjectHash.typeOf(tag));
        assertEquals(1L, tag >>> 19 & 1L);
    }

    @Test
    void negativeIdsAndViewsStayInTheirFields() {
        long tag = ObjectHash.pack(0, 0, 0, 5, false, -1, -1);

        assertEquals(-1, ObjectHash.idFromHash(tag));
        assertEquals(5L, ObjectHash.typeOf(tag));
        assertEquals(0L, tag >>> 19 & 1L);
    }
}
