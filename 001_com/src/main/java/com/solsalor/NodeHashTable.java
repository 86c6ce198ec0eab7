/*
 * A chained hash table of HashNode entries: a fixed array of sentinel nodes, each heading a
 * circular doubly linked list, with a key's bucket chosen by masking it with the bucket count
 * minus one. get records the key and a cursor that nextWithSameKey continues from, while first and
 * next share index and current to walk every node bucket by bucket. clear resets both cursors. The
 * class also holds static display strings and a helper that detaches the shared MouseInput
 * listener from a component.
 */
package com.solsalor;

import java.awt.Component;
import java.util.Iterator;

import net.runelite.api.HashTable;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

import org.jetbrains.annotations.NotNull;

public final class NodeHashTable implements HashTable, IterableHashTable {
    static int counterA;
    static int counterB;
    static int counterC;
    static boolean[] flags;
    static int stateCode;
    static boolean[] flagCache;
    static String loadedSpritesLabel;
    /**
     * Bucket count, fixed at construction; count minus one serves as the bucket mask.
     */
    final int count;
    HashNode[] buckets;
    /**
     * Key and position of the last get, which nextWithSameKey resumes from.
     */
    private long hash;
    /**
     * Bucket to scan next and the node after the last one next returned.
     */
    private int index;
    private HashNode cursor;
    private HashNode current;
    static String arrowTag;
    static String orangeColorTag;

    static {
        counterA = 0;
        counterB = 0;
        counterC = 0;
        loadedSpritesLabel = "Loaded sprites";
        stateCode = -2;
        flagCache = new boolean[100];
        orangeColorTag = "<col=ff7000>";
        arrowTag = " -> <col=ff9040>";
    }

    {
        this.index = 0;
    }

    /**
     * Each bucket starts as a sentinel linked to itself, so a bucket is empty when its sentinel's
     * next is the sentinel, and every loop below stops on coming back to it.
     */
    public NodeHashTable(int size) {
        HashNode hashNode;
        this.buckets = new HashNode[size];
        this.count = size;
        for (int k = 0; k < size; ++k) {
            hashNode = this.buckets[k] = new HashNode();
            hashNode.previous = hashNode;
            hashNode.next = hashNode;
        }
    }

    void clear() {
        for (int i = 0; i < this.count; ++i) {
            final HashNode hashNode = this.buckets[i];
            HashNode next;
            // next is read before unlinking so the walk does not rely on the links of a removed
            // node.
            for (HashNode unlink = hashNode.next; unlink != hashNode; unlink = next) {
                next = unlink.next;
                unlink.unlink();
            }
        }
        // Both cursors are dropped so no scan resumes from a removed node.
        this.current = null;
        this.cursor = null;
    }

    HashNode first() {
        this.index = 0;
        return this.next();
    }

    HashNode next() {
        HashNode hashNode;
        // When current is the sentinel of bucket index-1, that bucket is finished and the scan
        // moves on; with bucket 0 empty and bucket 1 holding A, first skips bucket 0, returns A
        // and leaves index 2 with current on sentinel 1.
        if (this.index > 0 && this.current != this.buckets[this.index - 1]) {
            hashNode = this.current;
        } else {
            // advance to the next non-empty bucket
            do {
                if (this.count <= this.index) {
                    return null;
                }
                hashNode = this.buckets[this.index++].next;
            } while (this.buckets[this.index - 1] == hashNode);
        }
        this.current = hashNode.next;
        return hashNode;
    }

    public void putNode(final HashNode hashNode, final long hash) {
        // A node that is already linked is taken out first, so it sits in one list only.
        if (null != hashNode.previous) {
            hashNode.unlink();
        }
        // Inserted just before the sentinel, at the tail of its bucket; with 8 buckets, hash 13
        // goes to 13 & 7 = 5.
        final HashNode hashNode2 = this.buckets[(int) (hash & this.count - 1)];
        hashNode.next = hashNode2;
        hashNode.hash = hash;
        hashNode.previous = hashNode2.previous;
        hashNode.previous.next = hashNode;
        hashNode.next.previous = hashNode;
    }

    @Override
    public Node get(final long key) {
        if (this.buckets == null) {
            return null;
        }
        // -1 + count equals count - 1, the same mask putNode uses.
        final int bucketIndex = (int) (key & -1 + this.count);
        if (bucketIndex >= 0 && bucketIndex < this.buckets.length) {
            this.hash = key;
            final HashNode bucket = this.buckets[bucketIndex];
            if (null == bucket) {
                return null;
            }
            this.cursor = bucket.next;
            while (bucket != this.cursor) {
                if (null == this.cursor) {
                    return null;
                }
                // Comparing complements is the same as comparing the keys directly.
                if (~this.hash == ~this.cursor.hash) {
                    final HashNode cursor = this.cursor;
                    // The cursor moves past the match so that nextWithSameKey starts after it.
                    this.cursor = this.cursor.next;
                    return cursor;
                }
                this.cursor = this.cursor.next;
            }
            // A null cursor makes nextWithSameKey return null at once.
            this.cursor = null;
            return null;
        }
        System.out.println("Null hashtable index.");
        return null;
    }

    @Override
    public void put(final Node node, final long key) {
        this.putNode((HashNode) node, key);
    }

    int getCount() {
        return this.countEntries(-1, -1);
    }

    /**
     * Group 5174 with ids 3981 to 3986 returns the clue scroll count of one tier; any other pair
     * counts every linked node, sentinels excluded.
     */
    int countEntries(int group, final int id) {
        if (group == 5174) {
            switch (id) {
                case 3981: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.EASY);
                }
                case 3982: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.MEDIUM);
                }
                case 3983: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.HARD);
                }
                case 3984: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.ELITE);
                }
                case 3985: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.MASTER);
                }
                case 3986: {
                    return com.solsalor.custom.ClueScrolls.count(com.solsalor.config.ClueTier.GRANDMASTER);
                }
                default:
                    break;
            }
        }
        int total = 0;
        int i = 0;
        while (i < this.count) {
            final HashNode hashNode = this.buckets[i];
            HashNode next = hashNode.next;
            while (next != hashNode) {
                next = next.next;
                ++total;
            }
            ++i;
        }
        return total;
    }

    /**
     * Nodes are written in bucket order, so the array must hold at least getCount() entries; the
     * number written is returned.
     */
    int copyNodes(final HashNode[] array) {
        int i = 0;
        int total = 0;
        while (i < this.count) {
            final HashNode hashNode = this.buckets[i];
            for (HashNode next = hashNode.next; next != hashNode; next = next.next) {
                array[total++] = next;
            }
            ++i;
        }
        return total;
    }

    // The name the tile batch builder calls copyNodes by (it passes an array of a node subclass).
    int fill(final HashNode[] array) {
        return copyNodes(array);
    }

    /**
     * Keys that differ can still share a bucket (with 8 buckets, 5 and 13 both map to 5), so nodes
     * with another hash are skipped until the sentinel ends the search.
     */
    HashNode nextWithSameKey() {
        if (null != this.cursor) {
            final HashNode hashNode = this.buckets[(int) (this.hash & -1 + this.count)];
            while (true) {
                if (hashNode == this.cursor) {
                    this.cursor = null;
                    return null;
                }
                if (this.cursor.hash == this.hash) {
                    break;
                }
                this.cursor = this.cursor.next;
            }
            final HashNode cursor = this.cursor;
            this.cursor = this.cursor.next;
            return cursor;
        }
        return null;
    }

    int bucketCount() {
        return this.count;
    }

    void insert(HashNode node, long key) {
        this.putNode(node, key);
    }

    HashNode getFirst() {
        return this.first();
    }

    HashNode getNext() {
        return this.next();
    }

    // Takes out and returns the first node, or null when the table is empty.
    HashNode poll() {
        // first restarts the scan each time, so each poll takes from the lowest non-empty bucket.
        HashNode node = this.first();
        if (node != null) {
            node.unlink();
        }
        return node;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return new ArrayNodeIterator(this);
    }

    /**
     * Nulls the static strings and arrays; a marker of 96 or less calls itself once more with 97,
     * which stops the recursion, and runtime errors are wrapped with a tag holding the marker.
     */
    public static void reset(int marker) {
        try {
            NodeHashTable.loadedSpritesLabel = null;
            NodeHashTable.flagCache = null;
            NodeHashTable.flags = null;
            NodeHashTable.arrowTag = null;
            NodeHashTable.orangeColorTag = null;
            if (marker <= 96) {
                reset(97);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sc.H(" + marker + ")");
        }
    }

    /**
     * Removes the shared MouseInput listener from the component's mouse, motion and focus events,
     * then sets LocType.volatileTick to zero.
     */
    static void removeListeners(Component component) {
        component.removeMouseListener(MouseInput.listener);
        component.removeMouseMotionListener(MouseInput.listener);
        component.removeFocusListener(MouseInput.listener);
        LocType.volatileTick = 0;
    }
}
