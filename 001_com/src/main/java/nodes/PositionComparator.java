/*
 * Orders PositionNode objects by their x coordinate alone, so nodes with equal x but different y
 * compare as equal.
 */
package nodes;

import java.util.Comparator;

class PositionComparator
implements Comparator {
    public int compareByX(PositionNode first, PositionNode second) {
        // Only the sign is meaningful; a NaN difference fails both tests and yields 0.
        if (first.x - second.x > 0.0) {
            return 1;
        }
        if (first.x - second.x < 0.0) {
            return -2;
        }
        return 0;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByX((PositionNode)first, (PositionNode)second);
    }
}
