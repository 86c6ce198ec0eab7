package com.solsalor;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap<ImageKey, GlSprite> {
	final Graphics2DHD objectRef;

	LruMap(Graphics2DHD objectRef, int capacity, float loadFactor, boolean accessOrder)
	{
		// When accessOrder is true, reads refresh an entry, so eviction drops the least recently
		// used one.
		super(capacity, loadFactor, accessOrder);
		this.objectRef = objectRef;
	}

	// Drops the eldest entry once the map holds more than 200 entries
	@Override
	protected boolean removeEldestEntry(Map.Entry<ImageKey, GlSprite> eldest)
	{
		return size() > 200;
	}
}
