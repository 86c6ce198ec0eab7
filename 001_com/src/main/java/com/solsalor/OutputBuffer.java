/*
 * Drives a periodic fill loop for an int buffer. run() works out how far the buffer must be
 * filled, grows the allocation in steps of 1024 up to 16384, and for each 256-int block clears it,
 * lets the sink mix into it through drain(), then calls write(). drain() also runs a scheduling
 * pass over eight priority buckets, stopping once a fixed budget of reclaimed positions is spent.
 * Every two seconds run() retunes its spare headroom from the measured slack, and any failure
 * closes the output and schedules a reopen two seconds later. run, setSink, reset and shutdown are
 * synchronized on the instance.
 */
package com.solsalor;

import java.awt.Component;

class OutputBuffer {
    static int[] scratchInts;
    static String separator;
    static int sharedCounter;
    static int[] lookupTable;
    static int lookupIndex;
    static int[] charTable;

    /**
     * run() clears and mixes these ints in 256-int steps; once it is null, run() returns at once.
     */
    int[] buffer;
    int bufferStart;
    /**
     * Current allocation size, grown by 1024 up to 16384 when bufferStart plus spareCapacity plus
     * 256 does not fit.
     */
    int capacity;
    /**
     * Budget of reclaimed positions per drain pass; the bucket walk stops as soon as the running
     * total reaches this value.
     */
    private final int blockSize = 32;
    /**
     * Eight FIFO lists, one per priority band of 32 (priority >> 5), with tails kept so insert()
     * appends in constant time.
     */
    private final BufferNode[] bucketHeads = new BufferNode[8];
    private final BufferNode[] bucketTails = new BufferNode[8];
    private long lastTickTime = MonotonicClock.currentTimeMillis();
    private BufferNode sink;
    /**
     * End of the current two-second window used to retune spareCapacity.
     */
    private long nextWindowTime = 0L;
    /**
     * Largest lastPosition - end seen in the current window; set back to 0 when the window closes.
     */
    private int idleCount = 0;
    /**
     * Time after which a failed output is reopened; 0 means no retry is pending.
     */
    private long retryAfter = 0L;
    private boolean needsReset = true;
    private int lastPosition = 0;
    /**
     * Extra headroom added to bufferStart to get the fill target in run().
     */
    private int spareCapacity;
    /**
     * Countdown that triggers the bucket pass in drain(); each pass adds sampleRate >> 4 back.
     */
    private int pendingBytes = 0;
    private int previousIdle = 0;

    static {
        scratchInts = new int[100];
        separator = ":";
        lookupTable = new int[]{1, 0, 0, 0, 1, 0, 2, 1, 1, 1, 0, 2, 0, 0, 1, 0};
        lookupIndex = 0;
        charTable = new int[128];
    }

    public static void releaseStatics(int dummy) {
        try {
            separator = null;
            lookupTable = null;
            if (dummy != 0)
                releaseStatics(-20);
            scratchInts = null;
            charTable = null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.G(" + dummy + ")");
        }
    }

    /**
     * These hooks do nothing in this class; run() calls allocate() before write(), and close() on
     * any failure.
     */
    void write() throws Exception {}

    void allocate(int size) throws Exception {}

    void flush() throws Exception {}

    /**
     * Zeroes length ints, or twice that when AudioSettings.stereo is set, so the sink mixes into a
     * zeroed block.
     */
    private void drain(int[] data, int length) {
        int expected = length;
        if (AudioSettings.stereo)
            expected = length << 1;
        ArrayUtil.clear(data, 0, expected);
        pendingBytes -= length;
        if (null != sink && pendingBytes <= 0) {
            // With sampleRate 22050 this adds 1378, so the bucket pass runs again after about 1378
            // more drained ints.
            pendingBytes += AudioSettings.sampleRate >> 4;
            SinkUtil.sinkFlush(true, sink);
            // The sink's weight must be in 0..255 to map to one of the eight buckets.
            insert(sink, sink.getWeight(), (byte) -24);
            int skipped = 0;
            int bitmap = 255;
            // Groups 7 down to 0 visit each bucket with load limit 0; negative groups revisit
            // buckets with a rising limit, e.g. -1 gives bucket 3 with limit 1 and -5 gives bucket
            // 3 with limit 2.
            int bucketGroup = 7;
            // Walk the priority buckets, processing nodes until the block budget is used up.
            chainFull: while (bitmap != 0) {
                int bucketIndex;
                int bucketLimit;
                if (bucketGroup < 0) {
                    bucketIndex = bucketGroup & 3;
                    bucketLimit = -(bucketGroup >> 2);
                } else {
                    bucketIndex = bucketGroup;
                    bucketLimit = 0;
                }
                // Selects bits bucketIndex and bucketIndex + 4 of the 8-bit bitmap; the second
                // bucket gets a limit one higher, so group 3 checks bucket 3 at limit 0 and bucket
                // 7 at limit 1.
                for (int mask = bitmap >>> bucketIndex & 0x11111111; mask != 0; mask >>>= 4) {
                    if ((mask & 1) != 0) {
                        bitmap &= ~(1 << bucketIndex);
                        BufferNode prev = null;
                        BufferNode current = bucketHeads[bucketIndex];
                        while (current != null) {
                            AudioClip link = current.group;
                            // A node whose group load exceeds the limit stays queued, and its
                            // bucket bit is set again so a later pass with a higher limit revisits
                            // it.
                            if (link != null && link.load > bucketLimit) {
                                bitmap |= 1 << bucketIndex;
                                prev = current;
                                current = current.next;
                                continue;
                            }
                            current.processed = true;
                            int reclaimed = current.getPosition();
                            skipped += reclaimed;
                            if (link != null)
                                link.load += reclaimed;
                            if (skipped >= this.blockSize)
                                break chainFull;
                            BufferNode full = current.getHead();
                            if (full != null) {
                                int ratio = current.priority;
                                // Each child's priority is scaled by the parent's: priority 200
                                // and weight 128 give 200 * 128 >> 8 = 100, which lands in bucket
                                // 3.
                                for (; full != null; full = current.getTail()) {
                                    int newPriority = ratio * (full.getWeight()) >> 8;
                                    insert(full, newPriority, (byte) -24);
                                }
                            }
                            BufferNode next = current.next;
                            current.next = null;
                            // Unlinks the processed node and moves the tail back when it was the
                            // last one.
                            if (prev == null)
                                bucketHeads[bucketIndex] = next;
                            else
                                prev.next = next;
                            if (next == null)
                                bucketTails[bucketIndex] = prev;
                            current = next;
                        }
                    }
                    bucketIndex += 4;
                    bucketLimit++;
                }
                bucketGroup--;
            }
            // Empties every bucket and breaks the next links, dropping any nodes left after the
            // budget ran out.
            for (int i = 0; i < 8; i++) {
                BufferNode current = bucketHeads[i];
                bucketHeads[i] = bucketTails[i] = null;
                while (current != null) {
                    BufferNode next = current.next;
                    current.next = null;
                    current = next;
                }
            }
        }
        if (pendingBytes < 0)
            pendingBytes = 0;
        if (sink != null)
            sink.mix(data, 0, length);
        lastTickTime = MonotonicClock.currentTimeMillis();
    }

    final synchronized void run() {
        if (null == buffer)
            return;
        long now = MonotonicClock.currentTimeMillis();
        try {
            if (0L != retryAfter) {
                if (now < retryAfter)
                    return;
                allocate(capacity);
                needsReset = true;
                retryAfter = 0L;
            }
            int end = position();
            // ~a > ~b means a < b, so idleCount keeps the largest lastPosition - end seen in this
            // window.
            if (~idleCount > ~(- end + lastPosition))
                idleCount = -end + lastPosition;
            int required = bufferStart + spareCapacity;
            // This is required > 16128, which keeps required + 256 within the 16384 capacity
            // ceiling.
            if (~(256 + required) < -16385)
                required = 16128;
            if (capacity < 256 + required) {
                capacity += 1024;
                if (capacity > 16384)
                    capacity = 16384;
                close();
                end = 0;
                allocate(capacity);
                // At the ceiling the target becomes capacity - 256 and spareCapacity shrinks to
                // match it.
                if (capacity < 256 + required) {
                    required = capacity - 256;
                    spareCapacity = -bufferStart + required;
                }
                needsReset = true;
            }
            // Fills while required > end, 256 at a time: with end 0 and required 600 it runs three
            // times and ends at 768.
            while (~required < ~end) {
                end += 256;
                drain(buffer, 256);
                write();
            }
            // Runs once now is past nextWindowTime. The first window after a reset only restarts
            // timing; otherwise spareCapacity becomes the smaller slack of the last two windows,
            // and two windows with no slack in a row close the output for two seconds.
            if (~now < ~nextWindowTime) {
                if (needsReset) {
                    needsReset = false;
                } else if (-1 != ~idleCount || ~previousIdle != -1) {
                    spareCapacity = Math.min(previousIdle, idleCount);
                    previousIdle = idleCount;
                } else {
                    close();
                    retryAfter = now + 2000L;
                    return;
                }
                nextWindowTime = now + 2000L;
                idleCount = 0;
            }
            lastPosition = end;
        } catch (Exception ex) {
            close();
            retryAfter = now + 2000L;
        }
        // While more than 5000 ms behind, skips ahead in 256-int steps of 256000 / sampleRate ms,
        // which is 11 ms at 22050; a gap over 500000 ms is not replayed.
        long tickCap = now;
        try {
            if (tickCap > lastTickTime + 500000L)
                tickCap = lastTickTime;
            while (tickCap > lastTickTime + 5000L) {
                skipBytes(256, 1);
                lastTickTime += (long) (256000 / AudioSettings.sampleRate);
            }
        } catch (Exception ex) {
            lastTickTime = tickCap;
        }
    }

    final synchronized void setSink(int index, BufferNode pSink) {
        try {
            int zero = -128 / ((58 + index) / 54);
            sink = pSink;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.I(" + index + "," + (pSink != null ? "{...}" : "null") + ")");
        }
    }

    private void insert(BufferNode input, int windowSize, byte dummy) {
        try {
            if (dummy != -24)
                insert(null, -105, (byte) 87);
            // windowSize must lie in 0..255 to index the eight buckets; for example, 100 >> 5 = 3.
            int bucketIndex = windowSize >> 5;
            BufferNode tail = bucketTails[bucketIndex];
            if (null == tail)
                bucketHeads[bucketIndex] = input;
            else
                tail.next = input;
            bucketTails[bucketIndex] = input;
            input.priority = windowSize;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.H(" + (input != null ? "{...}" : "null") + "," + windowSize + "," + dummy + ")");
        }
    }

    int position() throws Exception {
        try {
            return capacity;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.B()");
        }
    }

    /**
     * A failing flush closes the output and schedules a reopen two seconds later.
     */
    final synchronized void reset() {
        needsReset = true;
        try {
            flush();
        } catch (Exception ex) {
            close();
            retryAfter = MonotonicClock.currentTimeMillis() + 2000L;
        }
    }

    final void markNeedsReset() {
        needsReset = true;
    }

    void close() {}

    /**
     * Advances without mixing: lowers pendingBytes, never below 0, and lets the sink skip the same
     * amount.
     */
    private void skipBytes(int bytes, int treatAsZero) {
        try {
            pendingBytes -= bytes;
            if (0 > pendingBytes)
                pendingBytes = 0;
            if (treatAsZero != 1)
                lastTickTime = -60L;
            if (null != sink)
                sink.skip(bytes);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.K(" + bytes + "," + treatAsZero + ")");
        }
    }

    final synchronized void shutdown(boolean force) {
        try {
            if (null != BufferManager.loader) {
                boolean noneFreed = true;
                // Clears this object from the loader's two task slots. Only when both slots are
                // empty is the loader stopped, polled every 50 ms until it is no longer running,
                // and then dropped.
                for (int i = 0; ~i > -3; i++) {
                    if (this == BufferManager.loader.tasks[i])
                        BufferManager.loader.tasks[i] = null;
                    if (null != BufferManager.loader.tasks[i])
                        noneFreed = false;
                }
                if (noneFreed) {
                    BufferManager.loader.stopped = true;
                    while (BufferManager.loader.running) {
                        SceneSupport.sleep(50L);
                    }
                    BufferManager.loader = null;
                }
            }
            close();
            // With buffer null, later run() calls return at once.
            buffer = null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "vh.P(" + force + ")");
        }
    }

    void open(Component c) throws Exception {}
}
