package com.solsalor;

import net.runelite.api.Item;

/**
 * Max 65536 items
 *
 */
public final class RingBuffer {
    private final Item[] items;
    private int head = 0;
    private int tail = 0;

    public RingBuffer() {
        this(65536);
    }

    // The capacity is rounded up to a power of two (at most 65536) so that a mask wraps the counters.
    public RingBuffer(int capacity) {
        items = new Item[Integer.highestOneBit(Math.max(1, Math.min(capacity, 65536) - 1)) << 1];
    }

    public void add(final Item item) {
        // Masking with length - 1 wraps both counters onto the slots.
        items[tail++ & items.length - 1] = item;
    }

    public Item poll() {
        if(head == tail) {
            return null;
        }
        
        return items[head++ & items.length - 1];
    }
}
