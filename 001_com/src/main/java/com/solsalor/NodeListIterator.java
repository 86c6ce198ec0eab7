/*
 * Walks a HashNodeDeque from the node after its head sentinel round to the head again. When next
 * reaches the head it returns null and clears the cursor, so hasNext stays false afterwards. A
 * null list leaves the cursor null, so hasNext is false. remove unlinks the node last returned and
 * allows one removal per call to next.
 */
package com.solsalor;

import java.util.Iterator;

public class NodeListIterator implements Iterator {
    HashNodeDeque list;
    HashNode next;
    HashNode lastReturned;

    NodeListIterator(HashNodeDeque list) {
        this.lastReturned = null;
        this.init(list);
    }

    void init(HashNodeDeque list) {
        this.list = list;
        this.start();
    }


    void start() {
        this.next = this.list != null ? this.list.head.next : null;
        this.lastReturned = null;
    }

    @Override
    public boolean hasNext() {
        return this.next != null && this.list.head != this.next;
    }

    @Override
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.remove();
            this.lastReturned = null;
        }
    }

    @Override
    public Object next() {
        HashNode node = this.next;
        if (this.next == this.list.head) {
            node = null;
            this.next = null;
        } else {
            this.next = this.next.next;
        }

        this.lastReturned = node;
        return node;
    }
}
