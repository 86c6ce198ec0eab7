/*
 * Orders Achievement2 objects by the declaration position of their region enum, casting each raw
 * Object argument before comparing.
 */
package com.solsalor;

import java.util.Comparator;

class ByOrdinalComparator implements Comparator {
    public int compareRegions(Achievement2 o1, Achievement2 o2) {
        return Integer.compare(o1.region.ordinal(), o2.region.ordinal());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRegions((Achievement2) o1, (Achievement2) o2);
    }
}
