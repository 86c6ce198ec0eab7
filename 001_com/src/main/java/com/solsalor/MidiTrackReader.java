package com.solsalor;

/**
 * Walks the tracks of a standard MIDI file side by side. Each track keeps its own read position,
 * running status and the time (in ticks) of its next event; prepare selects the track the next
 * reads work on and schedule stores where they stopped.
 */
final class MidiTrackReader {

    // The file's bytes, read with Buffer (its readUnsignedByte, readUnsignedShort,
    // readInt, readMedium and readVarInt); its pos is the read position of the track prepared.
    private final Buffer buffer;
    private final int[] trackPos;
    private final int[] runningStatus;
    int[] nextTime;
    // Ticks a beat, from the header, and microseconds a beat, from the last tempo event read.
    final int division;
    int tempo = 500000;
    private int track;

    MidiTrackReader(byte[] midi) {
        buffer = new Buffer(midi);
        // "MThd", a length of 6, the format, then the track count.
        buffer.pos = 10;
        int tracks = buffer.readUnsignedShort();
        division = buffer.readUnsignedShort();
        trackPos = new int[tracks];
        runningStatus = new int[tracks];
        nextTime = new int[tracks];
        int at = 8 + readInt(4);
        for (int i = 0; i < tracks; i++) {
            // Each chunk is a 4-byte tag and a 4-byte length; the events start after them.
            int length = readInt(at + 4);
            trackPos[i] = at + 8;
            at += 8 + length;
        }
    }

    // The big-endian int at at.
    private int readInt(int at) {
        buffer.pos = at;
        return buffer.readInt();
    }

    int trackCount() {
        return trackPos.length;
    }

    void prepare(int track) {
        this.track = track;
        buffer.pos = trackPos[track];
    }

    // Adds the delta time in front of the track's next event (a variable-length quantity: seven bits a
    // byte, most significant first).
    void advance(int track) {
        nextTime[track] += buffer.readVarInt();
    }

    void schedule(int track) {
        trackPos[track] = buffer.pos;
    }

    /**
     * The unfinished track whose next event comes first; ties go to the lowest index. -1 when every
     * track has ended.
     */
    int nextTrack() {
        int best = -1;
        for (int i = 0; i < trackPos.length; i++) {
            if (trackPos[i] >= 0 && (best == -1 || nextTime[i] < nextTime[best])) {
                best = i;
            }
        }
        return best;
    }

    /**
     * Reads one event. A channel message comes back packed: status in bits 0-7, the first data
     * byte in bits 8-15, the second in bits 16-23. The end-of-track meta event gives 1; other meta
     * and system-exclusive events are skipped and give 0.
     */
    int readEvent(int track) {
        int status = buffer.data[buffer.pos] & 0xff;
        if (status < 0x80) {
            // Running status: the byte read is already the first data byte.
            status = runningStatus[track];
        } else {
            buffer.pos++;
        }
        if (status == 0xff) {
            int type = buffer.readUnsignedByte();
            int length = buffer.readVarInt();
            int end = buffer.pos + length;
            if (type == 0x51 && length == 3) {
                tempo = buffer.readMedium();
            }
            buffer.pos = end;
            return type == 0x2f ? 1 : 0;
        }
        if (status == 0xf0 || status == 0xf7) {
            int length = buffer.readVarInt();
            buffer.pos += length;
            return 0;
        }
        runningStatus[track] = status;
        int event = status | buffer.readUnsignedByte() << 8;
        int kind = status & 0xf0;
        // Program change and channel pressure carry one data byte, every other message two.
        if (kind != 0xc0 && kind != 0xd0) {
            event |= buffer.readUnsignedByte() << 16;
        }
        return event;
    }

    // Marks the track last prepared as finished.
    void endOfTrack() {
        buffer.pos = -1;
    }

    boolean isDone() {
        for (int p : trackPos) {
            if (p >= 0) {
                return false;
            }
        }
        return true;
    }
}
