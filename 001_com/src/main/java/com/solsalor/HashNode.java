package com.solsalor;

import net.runelite.api.Node;

public class HashNode implements Node {
    long hash;
    HashNode next;
    HashNode previous;
    public static Object[] objectPool = new Object[1000];
    static int poolCount = 0;
    static boolean[] flags = new boolean[800];

    @Override
    public long getHash() {
        return this.hash;
    }

    @Override
    public Node getPrevious() {
        return this.previous;
    }

    @Override
    public Node getNext() {
        return this.next;
    }

    /**
     * Expects a linked node to have both links set, so testing one side is enough; clearing them
     * makes a repeat call do nothing.
     */
    final void unlink() {
        if (null != this.previous) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.previous = null;
            this.next = null;
        }
    }
    public void remove() {
        if (this.next != null) {
            this.next.previous = this.previous;
            this.previous.next = this.next;
            this.previous = null;
            this.next = null;
        }
    }

    public boolean hasNext() {
        return this.next != null;
    }

    public static void clearCaches() {
        HashNode.objectPool = null;
        for (WorldView worldView : (Iterable<WorldView>) Client.worldViews) {
            if (worldView != null) {
                worldView.cachedData = null;
            }
        }
        HashNode.flags = null;
    }
}
