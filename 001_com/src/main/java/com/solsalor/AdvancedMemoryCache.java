package com.solsalor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps up to a fixed number of objects by key; once full, adding one more drops the least
 * recently used entry.
 */
final class AdvancedMemoryCache implements net.runelite.api.NodeCache {

    private final LinkedHashMap<Long, Object> entries;

    AdvancedMemoryCache(final int capacity) {
        // Access order: get moves an entry to the young end, so the eldest is the least recently used.
        this.entries = new LinkedHashMap<Long, Object>(16, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
                return size() > capacity;
            }
        };
    }

    Object get(long key) {
        return entries.get(key);
    }

    void put(Object value, long key) {
        entries.put(key, value);
    }

    // The forms with a check value some callers use; the check changes nothing.
    Object fetch(long key, int check) {
        return get(key);
    }

    void put(Object value, long key, byte check) {
        put(value, key);
    }

    void remove(long key) {
        entries.remove(key);
    }

    void clear() {
        entries.clear();
    }

    void clearAll() {
        clear();
    }
}
