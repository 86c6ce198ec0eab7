/*
 * Mixes the client's queued sound nodes into PCM output, with each node's read position kept as a
 * 20-bit fixed-point fraction that advances by its channel rate divided by the output sample rate.
 * For each node, fill and skip work through the requested samples in chunks of node.remaining, and
 * the client's process call decides after each chunk whether the node is finished. On channels
 * whose flags have bit 4 set and whose node priority is negative, crossing a whole step swaps in a
 * new SoundBuffer over the same data. In fill, the outgoing buffer is also mixed over the rest of
 * the window and, while still active, kept in pcmBuffer. getHead and getTail share the mixer
 * queue's cursor, so getHead starts the walk that getTail continues.
 */
package com.solsalor;

/**
 * Mixes the client's sound nodes together with leftover buffers held in pcmBuffer. skip and
 * fill advance both by the same count so they stay aligned.
 */
final class SoundStream extends BufferNode {

    static SampleTable cachedTable;
    /**
     * Holds SoundNode entries; the iteration methods rely on the queue's own cursor, so calls to
     * first and next from different methods interleave.
     */
    final NodeQueue mixer = new NodeQueue();
    private final SoundClient client;
    /**
     * Receives outgoing buffers that mixSamples finds still active after a step boundary, so later
     * fill calls keep mixing them.
     */
    JingleSequence pcmBuffer = new JingleSequence();
    static int[] channelOffsets = new int[]{0, -1, 0, 1};
    static int bufferSize = 64;
    static int[] sampleBuffer;

    SoundStream(SoundClient loop) {
        try {
            this.client = loop;
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.<init>(" + (loop != null ? "{...}" : "null") + ")");
        }
    }

    static ItemNode getItemNode(int i, int i2) {
        // both ids packed into a single cache key
        ItemNode packet = (ItemNode)Client.packetCache.get((i2 & 0xffffffffL) | (long)i << 32);
        if(null == packet) {
            packet = new ItemNode(i, i2);
            Client.packetCache.put(packet, packet.hash);
        }
        return packet;
    }

    @Override
    BufferNode getTail() {
        try {
            SoundNode node;
            // Moves the cursor past nodes that have no buffer and returns null once the queue is
            // exhausted.
            do {
                node = (SoundNode)mixer.next();
                if(null == node) {
                    return null;
                }
            } while(null == node.buffer);

            return node.buffer;
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.B()");
        }
    }

    @Override
    BufferNode getHead() {
        try {
            SoundNode node = (SoundNode)mixer.first();
            if(null != node) {
                if(null != node.buffer) {
                    return node.buffer;
                } else {
                    // The first node has no buffer, so the search continues from the cursor that
                    // first() just set.
                    return getTail();
                }
            } else {
                return null;
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.Q()");
        }
    }

    @Override
    int getPosition() {
        return 0;
    }

    @Override
    void skip(int samples) {
        try {
            pcmBuffer.skip(samples);

            outer:
            for(SoundNode node = (SoundNode)mixer.first(); null != node; node = (SoundNode)mixer.next()) {
                // Nodes for which checkNode returns true are left untouched for this call.
                if(!this.client.checkNode(node, 121)) {
                    int count = samples;
                    // With samples 100 and remaining 30, the first 30 samples are advanced and
                    // process is then called with 70 still owed.
                    while(count > node.remaining) {
                        mixNode(node, 7, node.remaining);
                        count -= node.remaining;
                        // True means the node is done for this call; otherwise the loop tests the
                        // leftover count against node.remaining again.
                        if(this.client.process(count, 0, node, (byte)14, null)) {
                            continue outer;
                        }
                    }

                    mixNode(node, 7, count);
                    node.remaining -= count;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.R(" + samples + ")");
        }
    }

    @Override
    void fill(int[] buffer, int offset, int length) {
        try {
            pcmBuffer.fill(buffer, offset, length);

            outer:
            for(SoundNode node = (SoundNode)mixer.first(); null != node; node = (SoundNode)mixer.next()) {
                if(!this.client.checkNode(node, 126)) {
                    int count = length;
                    int pos = offset;
                    while(count > node.remaining) {
                        // count + pos is the end of the requested window, which mixSamples uses to
                        // mix an outgoing buffer up to that end.
                        mixSamples(buffer, node, pos, node.remaining, count + pos, (byte)4);
                        count -= node.remaining;
                        pos += node.remaining;
                        if(this.client.process(count, pos, node, (byte)14, buffer)) {
                            continue outer;
                        }
                    }

                    mixSamples(buffer, node, pos, count, pos + count, (byte)4);
                    node.remaining -= count;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.E(" + (buffer != null ? "{...}" : "null") + "," + offset + "," + length + ")");
        }
    }

    private void mixNode(SoundNode node, int type, int length) {
        try {
            // ~priority > -1 holds only when priority is negative.
            if((4 & this.client.channelFlags[node.channel]) != 0 && -1 < ~node.priority) {
                // fraction is a 20-bit fixed-point position within the current step
                int delta = this.client.channelRates[node.channel] / AudioSettings.sampleRate;
                // This is the number of output samples until the fraction reaches 2^20; with delta
                // 262144 and fraction 0 it is (262144 + 1048575) / 262144 = 4.
                int total = (delta + 1048575 - node.fraction) / delta;
                node.fraction = (node.fraction + length * delta) & 1048575;
                // Taken when length >= total, that is, when this advance crosses a step boundary.
                if(~length <= ~total) {
                    // A nonzero stereo setting restarts the new buffer at offset 0 and lets the
                    // client update the node; otherwise the old offset is kept.
                    if(0 != this.client.channelStereo[node.channel]) {
                        node.buffer = SoundBuffer.create(node.source, node.buffer.getData(), 0, node.buffer.getLength());
                        this.client.updateNode(node, node.sample.loops[node.sampleIndex] < 0, (byte)-101);
                    } else {
                        node.buffer = SoundBuffer.create(node.source, node.buffer.getData(), node.buffer.getOffset(), node.buffer.getLength());
                    }

                    if(~node.sample.loops[node.sampleIndex] > -1) {
                        node.buffer.setLoops(-1);
                    }

                    // The remaining skip applies to the new buffer: with delta 262144, fraction 0
                    // and length 6, the fraction becomes 524288 and 2 samples are skipped.
                    length = node.fraction / delta;
                }
            }

            node.buffer.skip(length);
            // skip always passes 7, so that call keeps pcmBuffer.
            if(type != 7) {
                pcmBuffer = null;
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.P(" + (node != null ? "{...}" : "null") + "," + type + "," + length + ")");
        }
    }

    private void mixSamples(int[] buffer, SoundNode soundNode, int offset, int length, int startPos, byte arg) {
        try {
            if((4 & this.client.channelFlags[soundNode.channel]) != 0 && -1 < ~soundNode.priority) {
                int sampleFraction = this.client.channelRates[soundNode.channel] / AudioSettings.sampleRate;

                while(true) {
                    // samples is the number of output samples until the next 2^20 boundary; if
                    // length is smaller, only the fraction advances.
                    int samples = (-soundNode.fraction + 1048575 + sampleFraction) / sampleFraction;
                    if(length < samples) {
                        soundNode.fraction += length * sampleFraction;
                        break;
                    }

                    length -= samples;
                    soundNode.buffer.mix(buffer, offset, samples);
                    // pos is one hundredth of the output rate, capped at the output samples for a
                    // quarter step; at rate 22050 with step 2048 it becomes min(220, 128) = 128.
                    int pos = AudioSettings.sampleRate / 100;
                    SoundBuffer oldBuffer = soundNode.buffer;
                    int distance = 262144 / sampleFraction;
                    if(distance < pos) {
                        pos = distance;
                    }

                    // The fraction keeps only the overshoot past the boundary, so it stays below
                    // 2^20.
                    soundNode.fraction += samples * sampleFraction - 1048576;
                    if(-1 != ~this.client.channelStereo[soundNode.channel]) {
                        soundNode.buffer = SoundBuffer.create(soundNode.source, oldBuffer.getData(), 0, oldBuffer.getLength());
                        this.client.updateNode(soundNode, soundNode.sample.loops[soundNode.sampleIndex] < 0, (byte)-88);
                        soundNode.buffer.setRange(pos, oldBuffer.getOffset());
                    } else {
                        soundNode.buffer = SoundBuffer.create(soundNode.source, oldBuffer.getData(), oldBuffer.getOffset(), oldBuffer.getLength());
                    }

                    if(soundNode.sample.loops[soundNode.sampleIndex] < 0) {
                        soundNode.buffer.setLoops(-1);
                    }

                    offset += samples;
                    // The outgoing buffer gets pos and is mixed from the new offset to the window
                    // end.
                    oldBuffer.setRate(pos);
                    oldBuffer.mix(buffer, offset, startPos - offset);
                    // Only buffers that report themselves active are kept in pcmBuffer for later
                    // fills.
                    if(oldBuffer.isActive()) {
                        pcmBuffer.addNode(oldBuffer);
                    }
                }
            }

            // fill passes 4, so whatever remains before the next boundary is read from the
            // current buffer.
            if(arg == 4) {
                soundNode.buffer.mix(buffer, offset, length);
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.S(" + (buffer != null ? "{...}" : "null") + "," + (soundNode != null ? "{...}" : "null") + ","
                    + offset + "," + length + "," + startPos + "," + arg + ")");
        }
    }

    public static void clearStatics(int i) {
        try {
            SoundStream.cachedTable = null;
            SoundStream.channelOffsets = null;
            SoundStream.sampleBuffer = null;
            // Any argument other than -28918 also calls initTables.
            if(i != -28918) {

                ListenerTable.initTables(-39);
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.C(" + i + ")");
        }
    }

    static void setLevel(int i, boolean bool) {
        try {
            if(!bool) {

                // Passing 92 makes clearStatics also call initTables before the player volume is
                // set.
                clearStatics(92);
            }
            SoundClient.player.setVolume(i);
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.O(" + i + "," + bool + ")");
        }
    }
}
