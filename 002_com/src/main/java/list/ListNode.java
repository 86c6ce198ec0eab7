/*
 * Node carrying an index, a point and a score, with prev/next links and head/tail references;
 * toString prints only neighbour indices, so it never walks the links.
 */
package list;

class ListNode {
    final int i;
    final double x;
    final double y;
    double score;
    boolean marked;

    ListNode prev;
    ListNode next;

    ListNode head;
    ListNode tail;

    ListNode(int i, double x, double y) {
        this.i = i;
        this.x = x;
        this.y = y;
        this.prev = null;
        this.next = null;
        // Double.MIN_VALUE is the smallest positive double, not a negative value, so the starting
        // score is just above zero.
        this.score = Double.MIN_VALUE;
        this.head = null;
        this.tail = null;
        this.marked = false;
    }

    @Override
    public String toString() {
        return "{i: " + i + ", x: " + x + ", y: " + y + ", prev: " +
                (prev == null ? "null" : String.valueOf(prev.i)) + ", next: " +
                (next == null ? "null" : String.valueOf(next.i));
    }
}
