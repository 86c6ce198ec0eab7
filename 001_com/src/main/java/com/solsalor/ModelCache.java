package com.solsalor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model caches of the client, and the kind of cache that ages its entries out: each entry
 * remembers the flush count at its last use, and flush drops those unused for more flushes than
 * the given age. Once full, adding one more drops the least recently used entry.
 */
final class ModelCache {

    /** Lit player models by appearance key. */
    static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(50);
    /** Object model data by model id (plus 65536 when mirrored). */
    static AdvancedMemoryCache objectModels = new AdvancedMemoryCache(500);
    /** Generated shapes by their key. */
    static AdvancedMemoryCache shapes = new AdvancedMemoryCache(50);
    /** The parts of a model of several files, gathered before they are merged. */
    static UnlitModel[] cachedModels = new UnlitModel[16];
    /** The archives of the enlarged (banker style) item models and their fallbacks. */
    static Archive enlargedSource;
    static Archive fallbackSource;
    static Archive largeModels;
    static Archive smallModels;
    static ModelCache cache = new ModelCache(512);
    static ModelCache models = new ModelCache(512);
    static ModelCache instance = new ModelCache(64);
    static ModelCache cached;

    private final LinkedHashMap<Long, Object[]> entries = new LinkedHashMap<Long, Object[]>(16, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Object[]> eldest) {
            return size() > capacity;
        }
    };
    private int capacity;
    private int flushes;

    ModelCache(int capacity) {
        this.capacity = capacity;
    }

    Object get(long key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        entry[1] = flushes;
        return entry[0];
    }

    void put(Object value, long key) {
        entries.put(key, new Object[]{value, flushes});
    }

    void remove(long key) {
        entries.remove(key);
    }

    void clear() {
        entries.clear();
    }

    /**
     * Counts one flush and drops the entries not used within the last maxAge flushes.
     */
    void flush(int maxAge) {
        flushes++;
        for (Iterator<Object[]> it = entries.values().iterator(); it.hasNext(); ) {
            if (flushes - (Integer) it.next()[1] > maxAge) {
                it.remove();
            }
        }
    }

    /**
     * Empties every model cache.
     */
    static void reset(byte unused) {
        memoryCache.clear();
        objectModels.clear();
        shapes.clear();
        cache.clear();
        models.clear();
        instance.clear();
    }

    /**
     * Sizes the shared model caches for a detail level: 128 entries per level, at least 128.
     */
    static void resize(int level, int unused) {
        int size = Math.max(1, level) * 128;
        cache.setCapacity(size);
        models.setCapacity(size);
    }

    private void setCapacity(int capacity) {
        this.capacity = capacity;
        Iterator<Long> it = entries.keySet().iterator();
        while (entries.size() > capacity && it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
