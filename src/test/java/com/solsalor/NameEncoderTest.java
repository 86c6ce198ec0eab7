/*
 * Checks NameEncoder's packing of names into a long and back. Case, spaces versus underscores and
 * trailing spaces give the same key, and decoding yields lower case with underscores. The empty
 * name is 0, and only the first twelve characters count.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class NameEncoderTest {

    @Test
    void aNameKeysTheSameWhateverItsCaseOrTrailingSpacesAndComesBackLowerCase() {
        long key = NameEncoder.stringToLong("Bob Smith9");

        assertEquals(key, NameEncoder.stringToLong("bob smith9"));
        // Underscore and space encode alike, and the trailing spaces are dropped.
        assertEquals(key, NameEncoder.stringToLong("BOB_SMITH9  "));
        assertNotEquals(key, NameEncoder.stringToLong("bob smith"));
        assertEquals("bob_smith9", NameEncoder.longToName(key));
    }

    @Test
    void noNameIsZeroAndOnlyTwelveCharactersCount() {
        assertEquals(0L, NameEncoder.stringToLong(""));
        assertEquals("", NameEncoder.longToName(0L));
        // Characters past the twelfth, here "mnop", do not change the key.
        assertEquals(NameEncoder.stringToLong("abcdefghijkl"), NameEncoder.stringToLong("abcdefghijklmnop"));
        // Twelve of the highest letter survive the round trip, so twelve characters fit the long.
        assertEquals("zzzzzzzzzzzz", NameEncoder.longToName(NameEncoder.stringToLong("zzzzzzzzzzzz")));
    }
}
