/*
 * Fans blocks of values out to every channel in the channel queue while counting progress toward
 * the offset of the earliest node in an offset-sorted ring. When a write or skip reaches that
 * offset, the head node's consume is called under the node's lock. The node then either leaves the
 * ring or is reinserted at the offset it returned. The limit holds the head node's offset, and
 * flushConsumed rebases all offsets to the current point; write and skip share this logic and
 * synchronize on the cursor.
 */
package com.solsalor;

final class SkipCursor
    extends Channel2
{
    private final NodeQueue nodes = new NodeQueue();
    private final NodeQueue ring;

    /**
     * Values passed through since flushConsumed last rebased the ring offsets.
     */
    private int consumed;
    /**
     * Offset of the first ring node relative to the last rebase, or -1 when the ring is empty,
     * which makes write and skip pass data straight through.
     */
    private int limit;


    SkipCursor()
    {
        this.ring = new NodeQueue();
        this.consumed = 0;
        this.limit = -1;
    }


    /**
     * Recomputes the limit from whatever node is first after unlinking, so the limit returns to -1
     * once the ring empties.
     */
    private void relink(RenderNode node)
    {
        node.unlink();
        node.detachCursor();
        Node2 first = this.ring.head.next;
        if (first == this.ring.head) {
            this.limit = -1;
        } else {
            this.limit = ((RenderNode)first).offset;
        }
    }


    synchronized void add(Channel2 channel)
    {
        this.nodes.append(channel);
    }


    @Override
    synchronized void write(int[] values, int offset, int length)
    {
        do {
        /*
         * No pending node: pass everything straight through.
         */
            if (this.limit < 0) {
                this.writeAll(values, offset, length);
                return;
            }
        /*
         * Consume up to the next limit.
         */
            if (this.consumed+length < this.limit) {
                this.consumed += length;
                this.writeAll(values, offset, length);
                return;
            }
            // For example, with consumed 0, limit 100 and length 150, 100 values are written and
            // length drops to 50. Consumed becomes 100, so flushConsumed rebases the limit to 0.
            int delta = this.limit-this.consumed;
            this.writeAll(values, offset, delta);
            offset += delta;
            length -= delta;
            this.consumed += delta;
        /*
         * Limit reached: let the head node consume and requeue it.
         */
            this.flushConsumed();
            RenderNode head = (RenderNode)this.ring.peek();
            synchronized (head) {
                int position = head.consume(this);
                // A negative position drops the node from the ring. Otherwise the node is
                // reinserted at its new offset and the loop continues with the remaining length
                // against the updated limit.
                if (position < 0) {
                    head.offset = 0;
                    this.relink(head);
                } else {
                    head.offset = position;
                    this.insert(head.next, head);
                }
            }
        } while (length != 0);
    }


    /**
     * Subtracts consumed from every ring offset and from the limit, so right after the limit is
     * reached the head node's offset is zero.
     */
    private void flushConsumed()
    {
        if (this.consumed > 0) {
            for (RenderNode node = (RenderNode)this.ring.peek();
                 node != null;
                 node = (RenderNode)this.ring.next())
            {
                node.offset -= this.consumed;
            }
            this.limit -= this.consumed;
            this.consumed = 0;
        }
    }


    @Override
    Channel2 copy()
    {
        return (Channel2)this.nodes.peek();
    }


    private void skipAll(int count)
    {
        for (Channel2 chan = (Channel2)this.nodes.peek();
             chan != null;
             chan = (Channel2)this.nodes.next())
        {
            chan.skip(count);
        }
    }


    private void writeAll(int[] values, int offset, int length)
    {
        for (Channel2 chan = (Channel2)this.nodes.peek();
             chan != null;
             chan = (Channel2)this.nodes.next())
        {
            chan.process(values, offset, length);
        }
    }


    /**
     * Unlinks the channel itself rather than going through the queue.
     */
    synchronized void remove(Channel2 channel)
    {
        channel.unlink();
    }


    @Override
    int getLength()
    {
        // Always reports a length of zero.
        return 0;
    }


    @Override
    synchronized void skip(int count)
    {
        do {
        /*
         * No pending node: skip everything straight through.
         */
            if (this.limit < 0) {
                this.skipAll(count);
                return;
            }
        /*
         * Consume up to the next limit.
         */
            if (this.consumed+count < this.limit) {
                this.consumed += count;
                this.skipAll(count);
                return;
            }
            // Same split as in write, but only the count shrinks because there is no array offset
            // to advance.
            int delta = this.limit-this.consumed;
            this.skipAll(delta);
            count -= delta;
            this.consumed += delta;
        /*
         * Limit reached: let the head node consume and requeue it.
         */
            this.flushConsumed();
            RenderNode head = (RenderNode)this.ring.peek();
            synchronized (head) {
                int offset = head.consume(this);
                if (offset < 0) {
                    head.offset = 0;
                    this.relink(head);
                } else {
                    head.offset = offset;
                    this.insert(head.next, head);
                }
            }
        } while (count != 0);
    }


    @Override
    Channel2 duplicate()
    {
        // Returns the channel after the queue's current iteration position.
        return (Channel2)this.nodes.next();
    }


    /*
     * Keeps the ring sorted by offset and updates the limit to the first node.
     */
    private void insert(Node2 cursor, RenderNode node)
    {
        // Stops at the first node with a strictly greater offset, so a node with an equal offset
        // goes after existing ones. If the scan wraps to the head, the node goes at the end of the
        // ring.
        while (cursor != this.ring.head) {
            if (((RenderNode)cursor).offset > node.offset) {
                break;
            }
            cursor = cursor.next;
        }
        NodeLinker.insertBefore(node, cursor, -16);
        // The first node now holds the smallest offset, so it becomes the new limit.
        this.limit = ((RenderNode)this.ring.head.next).offset;
    }
}
