/*
 * Walks every node of a NodeHashTable whose buckets each hold a sentinel heading a circular chain
 * back to itself. index and current form the cursor: current is the next node to hand out, and
 * when it equals the sentinel at index - 1 that bucket is finished, so the scan moves on through
 * buckets up to list.count. hasNext advances this cursor itself. next returns null instead of
 * throwing when nothing is left, and remove unlinks the node last returned.
 */
package com.solsalor;

import java.util.Iterator;

public class ArrayNodeIterator implements Iterator {
    final NodeHashTable list;
    int index;
    HashNode current;
    HashNode lastReturned = null;

    public ArrayNodeIterator(NodeHashTable list) {
        this.list = list;
        this.start();
    }

    void start() {
        this.current = this.list.buckets[0].next;
        this.index = 1;
        this.lastReturned = null;
    }

    @Override
    public Object next() {
        if (this.list.buckets[this.index - 1] != this.current) {
            HashNode node = this.current;
            this.current = node.next;
            this.lastReturned = node;
            return node;
        } else {
            HashNode node;
            do {
                if (this.index >= this.list.count) {
                    return null;
                }

                node = this.list.buckets[this.index++].next;
            }

            while(node == this.list.buckets[this.index - 1]);

            this.current = node.next;
            this.lastReturned = node;
            return node;
        }
    }

    @Override
    public void remove() {
        if(this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.remove();
            this.lastReturned = null;
        }
    }

    @Override
    public boolean hasNext() {
        if(this.list.buckets[this.index - 1] != this.current) {
            return true;
        } else {
            do {
                if(this.index >= this.list.count) {
                    return false;
                }
                // index++ runs before the right operand is read, so both sides name the same
                // bucket and the test asks whether that bucket holds any node.
                if(this.list.buckets[this.index++].next != this.list.buckets[this.index - 1]) {
                    this.current = this.list.buckets[this.index - 1].next;
                    return true;
                }
                // Parking current on the empty bucket's sentinel keeps the check at the top of
                // next and hasNext aligned with index - 1.
                this.current = this.list.buckets[this.index - 1];
            } while(true);
        }
    }
}
