package com.solsalor;

/**
 * Max 65536 items
 *
 */
public final class RingBuffer {
    private final Item[] items = new Item[65536];
    private int head = 0;
    private int tail = 0;

    public void add(final Item item) {
        // Masking with 0xffff wraps both counters onto the 65536 slots.
        items[tail++ & 0xffff] = item;
    }

    public Item poll() {
        if(head == tail) {
            return null;
        }
        
        return items[head++ & 0xffff];
    }
}
