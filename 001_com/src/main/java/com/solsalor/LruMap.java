package com.solsalor;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap<CacheKey, CacheValue> {
	final BufferContext objectRef;

	LruMap(BufferContext objectRef, int capacity, float loadFactor, boolean accessOrder)
	{
		// When accessOrder is true, reads refresh an entry, so eviction drops the least recently
		// used one.
		super(capacity, loadFactor, accessOrder);
		this.objectRef = objectRef;
	}

	// Drops the eldest entry once the map holds more than 200 entries
	@Override
	protected boolean removeEldestEntry(Map.Entry<CacheKey, CacheValue> eldest)
	{
		return size() > 200;
	}
}
