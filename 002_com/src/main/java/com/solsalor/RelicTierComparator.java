/*
 * Raw Comparator over Achievement that orders by region ordinal; any other element type fails the
 * cast with ClassCastException.
 */
package com.solsalor;

import java.util.Comparator;

class RelicTierComparator implements Comparator {
	public int compareRegions(Achievement first, Achievement second) {
		return Integer.compare(first.region.ordinal(), second.region.ordinal());
	}

	@Override
	public int compare(Object first, Object second) {
		return compareRegions((Achievement) first, (Achievement) second);
	}

}
