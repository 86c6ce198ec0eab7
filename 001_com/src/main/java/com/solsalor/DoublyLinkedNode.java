package com.solsalor;

/**
 * Node that keeps a key and links to a next and previous {@link DoublyLinkedNode}.
 */
public class DoublyLinkedNode extends Node2 {
    /**
     * Hash for the node.
     */
    public long key;

    /**
     * The next {@link DoublyLinkedNode}.
     */
    public DoublyLinkedNode next;

    /**
     * The previous {@link DoublyLinkedNode}.
     */
    public DoublyLinkedNode previous;

    /**
     * Unlinks this node: its neighbours are linked to each other and its own
     * next/previous links are set to null.
     */
    public void detach() {
        // A node with no previous link counts as already detached and is left untouched; otherwise
        // next must also be set.
        if (this.previous != null) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.next = null;
            this.previous = null;
        }
    }
}
