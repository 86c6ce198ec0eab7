package com.solsalor;

/**
 * An event JingleSequence runs at a set point in its sample stream: delay is the number of
 * samples until it is due, and claim runs it, returning the samples until it is due again or a
 * negative number once it is finished.
 */
abstract class TimedNode extends Node2 {

    int delay;

    abstract int claim(JingleSequence sequence);

    // Called once the event has left the queue for good.
    void detach() {
    }

    // Links node into the list right before target.
    static void insertBefore(Node2 node, Node2 target) {
        if (node.previous != null) {
            node.unlink2();
        }
        node.previous = target.previous;
        node.next = target;
        node.previous.next = node;
        node.next.previous = node;
    }
}
