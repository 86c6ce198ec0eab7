package com.solsalor;

/**
 * A source of PCM samples in the mixing tree that OutputBuffer drains: it fills or skips sample
 * blocks and may hold child streams. The output walks the tree by priority each refill and marks
 * the streams it reaches as processed; mix fills a processed stream and only skips the others.
 */
abstract class BufferNode extends Node2 {
    /** The x the dragged sprite (AbstractSprite.overlay) is drawn at this frame. */
    static int cachedIndex;

    // The output's bucket chain during one priority walk; separate from the list links.
    BufferNode next;
    // Streams sharing a group share one load budget per walk.
    AudioClip group;
    boolean processed;
    int priority;

    abstract BufferNode getHead();

    abstract BufferNode getTail();

    // The work this stream costs the current walk.
    abstract int getPosition();

    abstract void fill(int[] buffer, int offset, int length);

    abstract void skip(int length);

    // The share of its parent's priority a child gets, out of 256; bucket indexes need 0..255.
    int getWeight() {
        return 255;
    }

    final void mix(int[] buffer, int offset, int length) {
        if (processed) {
            fill(buffer, offset, length);
        } else {
            skip(length);
        }
    }
}
