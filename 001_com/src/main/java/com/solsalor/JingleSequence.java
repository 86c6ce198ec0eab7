/*
 * Mixes a list of buffer nodes into a sample buffer while firing timed events at set sample
 * offsets. fill and skip advance every node in chunks that stop at the next event's delay. When an
 * event is reached, the elapsed ticks are subtracted from all queued delays, and the head event's
 * claim result decides whether it is dropped or requeued. nextEventDelay caches the head's delay,
 * with -1 meaning the queue is empty, and pendingTicks counts the ticks not yet subtracted.
 */
package com.solsalor;

import net.runelite.api.MidiRequest;

final class JingleSequence extends BufferNode implements MidiRequest
{
    private final NodeQueue nodeList = new NodeQueue();
    private final NodeQueue eventQueue = new NodeQueue();
    private int pendingTicks = 0;
    private int nextEventDelay = -1;

    /**
     * Unlinks the event and refreshes the cached next delay from the new queue head, or sets -1 if
     * the queue is now empty.
     */
    private void updateNext(TimedNode tilepaint)
    {
        tilepaint.unlink2();
        tilepaint.detach();
        Node2 timednode = eventQueue.head.next;
        if (timednode == eventQueue.head)
        {
            nextEventDelay = -1;
        }
        else
        {
            nextEventDelay = ((TimedNode)timednode).delay;
        }
    }

    synchronized void addNode(BufferNode subclass1)
    {
        nodeList.addLast(subclass1);
    }

    @Override
    synchronized void fill(int[] jingleSample, int offset, int remaining)
    {
        do
        {
            if (nextEventDelay < 0)
            {
                fillNodes(jingleSample, offset, remaining);
                return;
            }

            // Example: with pendingTicks 10, remaining 50 and nextEventDelay 100, 60 < 100, so all
            // 50 samples are mixed and pendingTicks becomes 60 without touching the queued delays.
            if (pendingTicks + remaining < nextEventDelay)
            {
                pendingTicks += remaining;
                fillNodes(jingleSample, offset, remaining);
                return;
            }

            // Otherwise only the samples up to the event are mixed: with pendingTicks 60, delay
            // 100 and remaining 80, 40 are mixed and 40 are left for the next pass.
            int ticksToRun = nextEventDelay - pendingTicks;
            fillNodes(jingleSample, offset, ticksToRun);
            offset += ticksToRun;
            remaining -= ticksToRun;
            pendingTicks += ticksToRun;
            // Rebases every queued delay so that the head event sits at delay 0 and pendingTicks
            // returns to 0.
            flushPending();
            TimedNode tp = (TimedNode) eventQueue.first();

            synchronized (tp)
            {
                // A negative result drops the event, and any other value requeues it at that many
                // ticks from now.
                int newDelay = tp.claim(this);
                if (newDelay < 0)
                {
                    tp.delay = 0;
                    updateNext(tp);
                }
                else
                {
                    tp.delay = newDelay;
                    insertEvent(tp.next, tp);
                }
            }
        } while (remaining != 0);
    }

    private void flushPending()
    {
        if (pendingTicks > 0)
        {
            for (TimedNode tp = (TimedNode) eventQueue.first(); tp != null; tp = (TimedNode) eventQueue.next())
            {
                tp.delay -= pendingTicks;
            }

            nextEventDelay -= pendingTicks;
            pendingTicks = 0;
        }
    }

    @Override
    BufferNode getHead()
    {
        return (BufferNode) nodeList.first();
    }

    private void skipNodes(int amount)
    {
        for (BufferNode subclass1 = (BufferNode) nodeList.first(); subclass1 != null; subclass1 = (BufferNode) nodeList.next())
        {
            subclass1.skip(amount);
        }
    }

    private void fillNodes(int[] buffer, int offset, int length)
    {
        for (BufferNode subclass1 = (BufferNode) nodeList.first(); subclass1 != null; subclass1 = (BufferNode) nodeList.next())
        {
            subclass1.mix(buffer, offset, length);
        }
    }

    synchronized void removeNode(BufferNode subclass1)
    {
        subclass1.unlink2();
    }

    @Override
    int getPosition()
    {
        return 0;
    }

    @Override
    synchronized void skip(int amount)
    {
        do
        {
            if (nextEventDelay < 0)
            {
                skipNodes(amount);
                return;
            }

            if (pendingTicks + amount < nextEventDelay)
            {
                pendingTicks += amount;
                skipNodes(amount);
                return;
            }

            int ticksToSkip = nextEventDelay - pendingTicks;
            skipNodes(ticksToSkip);
            amount -= ticksToSkip;
            pendingTicks += ticksToSkip;
            flushPending();
            TimedNode tp = (TimedNode) eventQueue.first();

            synchronized (tp)
            {
                int newDelay = tp.claim(this);
                if (newDelay < 0)
                {
                    tp.delay = 0;
                    updateNext(tp);
                }
                else
                {
                    tp.delay = newDelay;
                    insertEvent(tp.next, tp);
                }
            }
        } while (amount != 0);
    }

    @Override
    BufferNode getTail()
    {
        // Continues the nodeList iteration that getHead started with first().
        return (BufferNode) nodeList.next();
    }

    // Keeps the event queue ordered by delay.
    private void insertEvent(Node2 timeNode, TimedNode tp)
    {
        // Steps past events whose delay is less than or equal to tp's, so an event with an equal
        // delay lands after the ones already queued.
        while (timeNode != eventQueue.head && ((TimedNode)timeNode).delay <= tp.delay)
        {
            timeNode = timeNode.next;
        }

        TimedNode.insertBefore(tp, timeNode);
        // The head may have changed, so the cached next delay is read again.
        nextEventDelay = ((TimedNode)eventQueue.head.next).delay;
    }

    @Override
    public boolean isJingle() {
        return false;
    }

    @Override
    public int getArchiveId() {
        return CacheIndex.MUSIC.index;
    }
}
