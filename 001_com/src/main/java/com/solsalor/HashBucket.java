/*
 * Holds one hash slot's cache entries in ascending time order: put updates an entry with an equal
 * time or inserts in order, dropping the oldest when four were already held, and get returns the
 * newest entry not after a time, pruning older and expired entries unless retain is set.
 */
package com.solsalor;

public class HashBucket extends HashNode {
    final CacheTable table;
    final HashNodeDeque nodes;
    boolean retain = false;

    HashBucket(final CacheTable table, final boolean retain) {
        this.nodes = new HashNodeDeque();
        this.table = table;
        this.retain = retain;
    }
    
    void put(final int time, final int value, final int size, final int flags) {
        CacheEntry prev = null;
        CacheEntry later = null;
        int numEntries = 0;
        for (CacheEntry e = (CacheEntry)this.nodes.head(); e != null; e = (CacheEntry)this.nodes.next()) {
            ++numEntries;
            if (e.time == time) {
                e.set(time, value, size, flags);
                return;
            }
            // prev becomes the last entry not after time, later the first entry after it.
            if (e.time <= time) {
                prev = e;
            }
            else if (later == null) {
                later = e;
            }
        }
        // A time older than every entry is stored only while fewer than four entries exist.
        if (prev == null) {
            if (numEntries < 4) {
                this.nodes.add(new CacheEntry(time, value, size, flags));
            }
        }
        else {
            if (later != null) {
                HashNodeDeque.insertBefore(new CacheEntry(time, value, size, flags), later);
            }
            else {
                this.nodes.addLast(new CacheEntry(time, value, size, flags));
            }
            // Inserting into a bucket of four or more removes the head, its oldest entry.
            if (numEntries >= 4) {
                this.nodes.head().remove();
            }
        }
    }
    
    CacheEntry get(final int time) {
        CacheEntry e = (CacheEntry)this.nodes.head();
        if (e != null && e.time <= time) {
            // drop older entries, keeping the latest one not after the given time
            for (CacheEntry next = (CacheEntry)this.nodes.following(); next != null && next.time <= time; next = (CacheEntry)this.nodes.following()) {
                e.remove();
                e = next;
            }
            // With offset 0, an entry at time 10 with duration 5 expires at time 15.
            if (this.table.offset + e.duration + e.time <= time && !this.retain) {
                e.remove();
                return null;
            }
            return e;
        }
        return null;
    }
    
    boolean isEmpty() {
        return this.nodes.isEmpty();
    }
}
