/*
 * Keeps HashNode objects in a circular doubly linked list whose sentinel head stands for both
 * ends, and exposes it through the Deque and Collection interfaces. Each insert first detaches the
 * node from any list it is in, so a node belongs to at most one list at a time. A shared cursor
 * supports manual walks: first() followed by next() or pollNext() goes head to tail, and last() or
 * nodeOrLast() followed by advance() goes tail to head. Two static helpers clear a wall object
 * from a scene tile and load cached script values from the config archive.
 */
package com.solsalor;

import java.util.Collection;
import java.util.Iterator;

import net.runelite.api.Deque;
import net.runelite.api.events.WallObjectDespawned;

import org.jetbrains.annotations.NotNull;

final class HashNodeDeque
        implements Iterable, Collection, Deque {
    // Circular list head; an empty deque links the sentinel to itself.
    final HashNode head = new HashNode();
    // Iteration cursor used by the first/last/next style accessors.
    private HashNode current;

    public HashNodeDeque() {
        try {
            // Pointing both links at the sentinel is what isEmpty() and the walk loops test for,
            // so the list must start this way.
            head.previous = head;
            head.next = head;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ih.<init>(" + ')');
        }
    }

    /**
     * Despite the name, this places node directly before target, and if node.next is set it is
     * first unlinked from its current list.
     */
    public static void linkAfter(HashNode node, HashNode target) {
        if (node.next != null) {
            node.unlink();
        }
        node.next = target;
        node.previous = target.previous;
        node.next.previous = node;
        node.previous.next = node;
    }

    @Override
    public void clear() {
        // Unlinks from the front until the sentinel is reached, then drops the cursor so a stale
        // walk cannot continue into detached nodes.
        while (true) {
            HashNode first = this.head.next;
            if (first == this.head) {
                this.current = null;
                return;
            }

            first.unlink();
        }
    }

    // Moves the nodes from the given one to the end of this deque onto the end of the other deque.
    public void spliceFrom(HashNode node, HashNodeDeque other) {
        // prev must be saved before head.previous is overwritten. Example: this H,A,B,C with node
        // B and other H2,X gives this H,A and other H2,X,B,C.
        HashNode prev = this.head.previous;
        this.head.previous = node.previous;
        node.previous.next = this.head;

        // When node is the sentinel the range is empty, and the two writes above only reassign
        // links that were already in place.
        if (this.head == node) {
            return;
        }
        node.previous = other.head.previous;
        node.previous.next = node;
        prev.next = other.head;
        other.head.previous = prev;
    }

    public void moveTo(HashNodeDeque other) {
        // Starting from head.next moves every node; an empty deque passes the sentinel and nothing
        // moves.
        this.spliceFrom(this.head.next, other);
    }

    /**
     * Hands this deque's nodes to the end of the given one, tail first: the nodes that add(Object)
     * put at the head go back in the order they were added (the menu sort's last step).
     */
    public void add(HashNodeDeque other) {
        // The condition re-reads head.previous because linkBefore takes the node out of this list;
        // the loop ends when the list is empty. Example: add(Object) of A, B, C leaves H,C,B,A,
        // and this hands A, B and C to the other list in that order.
        for (HashNode node = this.head.previous; node != this.head; node = this.head.previous) {
            other.linkBefore(node);
        }
    }

    /**
     * Appends node at the tail; a non-null previous link marks a node that is still in some list.
     */
    void linkBefore(HashNode node) {
        if (null != node.previous) {
            node.unlink();
        }

        node.next = this.head;
        node.previous = this.head.previous;
        node.previous.next = node;
        node.next.previous = node;
    }

    void linkLast(HashNode node) {
        this.linkBefore(node);
    }

    /**
     * Inserts right after the sentinel, detaching the node through remove() if it is already
     * linked.
     */
    public void addFirst(HashNode node) {
        if (node.next != null) {
            node.remove();
        }

        node.next = this.head.next;
        node.previous = this.head;
        node.next.previous = node;
        node.previous.next = node;
    }

    void linkFirst(HashNode node) {
        if (null != node.previous) {
            node.unlink();
        }

        node.next = this.head.next;
        node.previous = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    // Continues a walk that first() started, toward the tail.
    HashNode next() {
        return this.pollNext();
    }

    /**
     * Steps toward the head and is meant to follow last() or nodeOrLast(), which set the cursor;
     * it returns null and clears the cursor at the sentinel.
     */
    HashNode advance() {
        HashNode node = this.current;
        if (this.head == node) {
            this.current = null;
            return null;
        } else {
            this.current = node.previous;
            return node;
        }
    }

    /**
     * Detaches and returns the front node, or null when empty; it leaves the cursor alone.
     */
    HashNode pollFirst() {
        HashNode first = this.head.next;
        if (this.head != first) {
            first.unlink();
            return first;
        } else {
            return null;
        }
    }

    @Override
    public void addLast(Object o) {
        this.linkBefore((HashNode) o);
    }

    /**
     * Returns the cursor node and moves the cursor one step toward the tail, so first() must have
     * set the cursor beforehand.
     */
    HashNode pollNext() {
        HashNode node = this.current;
        if (node != this.head) {
            this.current = node.next;
            return node;
        } else {
            this.current = null;
            return null;
        }
    }

    public HashNode last() {
        return this.nodeOrLast(null);
    }

    public boolean isEmptyList() {
        HashNode head = this.head;
        return head.previous == head;
    }

    /**
     * A null argument starts at the tail. The cursor becomes the predecessor so that advance()
     * continues toward the head.
     */
    HashNode nodeOrLast(HashNode node) {
        HashNode start;
        if (node == null) {
            start = this.head.previous;
        } else {
            start = node;
        }

        if (start == this.head) {
            this.current = null;
            return null;
        } else {
            this.current = start.previous;
            return start;
        }
    }

    public HashNode first() {
        HashNode first = this.head.next;
        if (this.head == first) {
            this.current = null;
            return null;
        } else {
            // Setting the cursor to the successor lets next() return the second node.
            this.current = first.next;
            return first;
        }
    }

    @Override
    public int size() {
        int count = 0;
        // Counts by a full walk, so each call costs time proportional to the length.
        for (HashNode node = this.head.previous; node != this.head; node = node.previous) {
            count++;
        }

        return count;
    }

    @Override
    public boolean isEmpty() {
        HashNode head = this.head;
        return head.previous == head;
    }

    @Override
    public boolean contains(Object o) {
        throw new RuntimeException();
    }

    // The names other files call these by.

    HashNode head() {
        return this.first();
    }

    HashNode following() {
        return this.pollNext();
    }

    HashNode getFirst() {
        return this.first();
    }

    HashNode getNext() {
        return this.next();
    }

    HashNode pop() {
        return this.pollFirst();
    }

    HashNode takeNext() {
        return this.pollFirst();
    }

    void enqueue(HashNode node) {
        this.linkBefore(node);
    }

    static void insertBefore(HashNode node, HashNode target) {
        linkAfter(node, target);
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return new NodeListIterator(this);
    }

    @Override
    @NotNull
    public Object[] toArray() {
        HashNode[] objects = new HashNode[this.size()];
        int index = 0;
        // Fills tail first, the reverse of a first()/next() walk.
        for (HashNode node = this.head.previous; node != this.head; node = node.previous) {
            objects[index++] = node;
        }

        return objects;
    }

    @Override
    @NotNull
    public Object[] toArray(@NotNull Object[] array) {
        int index = 0;
        // Writes into the given array from index 0 in the same tail-first order and returns that
        // same array.
        for (HashNode node = this.head.previous; node != this.head; node = node.previous) {
            array[index++] = node;
        }

        return array;
    }

    @Override
    public boolean add(Object o) {
        // Front insertion means items added one by one end up in reverse order at the head.
        this.addFirst((HashNode) o);
        return true;
    }

    @Override
    public boolean remove(Object o) {
        throw new RuntimeException();
    }

    @Override
    public boolean addAll(@NotNull Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean retainAll(@NotNull Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean removeAll(@NotNull Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean containsAll(@NotNull Collection collection) {
        throw new RuntimeException();
    }

    static WallObjectImpl takeWallObject(int z, int x, int y, SceneTiles tiles) {
        // Returns null for an empty tile slot. Otherwise the despawn event is posted before the
        // tile's field is cleared, so listeners still see the object on the tile.
        MapTile tile = tiles.tiles[z][x][y];
        if (tile == null) {
            return null;
        } else {
            WallObjectImpl wallObject = tile.wallObject;
            WallObjectDespawned despawned = new WallObjectDespawned();
            despawned.setTile(tile);
            despawned.setWallObject(wallObject);
            Client.getInstance().getCallbacks().post(despawned);
            tile.wallObject = null;
            return wallObject;
        }
    }

    static ScriptValue loadScriptValue(int flag, int id) {
        try {
            ScriptValue cached = (ScriptValue) Caches.scriptValues.get(id);
            if (null != cached) {
                return cached;
            }
            // On a cache miss, reads entry id from group 11 of the config archive. If no bytes
            // come back, a default ScriptValue is still cached, so later calls skip the read; flag
            // only appears in the error message.
            byte[] bytes = Archive.configs.getFile(11, id);
            ScriptValue value = new ScriptValue();
            if (bytes != null) {
                value.readAll(207, new Buffer(bytes));
            }
            Caches.scriptValues.put(value, id);
            return value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ih.G(" + flag + ',' + id + ')');
        }
    }
}
