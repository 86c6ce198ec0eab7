/*
 * Stores one point as an index i with fixed x and y and a mutable z, plus two separate doubly
 * linked neighbour pairs, prev/next and prevOrder/nextOrder, which start empty.
 */
package nodes;

class PositionNode {
    final int i;
    final double x;
    final double y;
    double z;

    boolean linked;

    PositionNode prev;
    PositionNode next;

    PositionNode prevOrder;
    PositionNode nextOrder;

    PositionNode(int i, double x, double y) {
        this.i = i;
        this.x = x;
        this.y = y;
        this.prev = null;
        this.next = null;
        // Double.MIN_VALUE is the smallest positive double, not the most negative one.
        this.z = Double.MIN_VALUE;
        this.prevOrder = null;
        this.nextOrder = null;
        this.linked = false;
    }

    @Override
    public String toString() {
        // Neighbours print as their i only, so printing one node never walks the chain.
        return new StringBuilder().append("{i: ").append(this.i).append(", x: ").append(this.x).append(", y: ").append(this.y).append(", prev: ").append(this.prev == null ? "null" : String.valueOf(this.prev.i)).append(", next: ").append(this.next == null ? "null" : String.valueOf(this.next.i)).toString();
    }
}
