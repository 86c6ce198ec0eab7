/*
 * Checks AdvancedMemoryCache as a store with a fixed capacity. When it is full, a put drops the
 * least recently used entry, and a get counts as a use; remove drops a single key.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AdvancedMemoryCacheTest {

    @Test
    void fullCacheDropsTheLeastRecentlyUsedEntry() {
        AdvancedMemoryCache cache = new AdvancedMemoryCache(2);
        cache.put("first", 1);
        cache.put("second", 2);
        // Reading the first entry makes the second the least recently used.
        cache.get(1);

        // At capacity 2 the third put evicts key 2, because the read above made key 1 the more
        // recent.
        cache.put("third", 3);

        assertEquals("first", cache.get(1));
        assertNull(cache.get(2));
        assertEquals("third", cache.get(3));
    }

    @Test
    void aRemovedKeyIsGone() {
        AdvancedMemoryCache cache = new AdvancedMemoryCache(4);
        cache.put("a", 1);
        cache.put("b", 2);

        // Removing key 1 leaves key 2 in place.
        cache.remove(1);
        assertNull(cache.get(1));
        assertEquals("b", cache.get(2));
    }
}
