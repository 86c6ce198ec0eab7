/*
 * Builds a two-track MIDI file in memory and drives MidiTrackReader as a player would. Each track
 * is first primed with prepare, advance and schedule. The loop then repeatedly takes the track
 * whose next event is soonest, reads that event, and reschedules the track or retires it at end of
 * track. The test expects events from both tracks interleaved by time and the header's division
 * and tempo exposed.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MidiTrackReaderTest {

    /**
     * Writes an MTrk chunk: it skips a four-byte length, writes the events, then jumps back to
     * fill in their length and returns to the end.
     */
    private static void track(ByteWriter w, int... events) {
        w.writeInt(0x4d54726b); // "MTrk"
        w.pos += 4;
        int start = w.pos;
        for (int e : events) {
            w.writeByte(e);
        }
        int length = w.pos - start;
        int end = w.pos;
        // start - 4 is the position of the skipped length field.
        w.pos = start - 4;
        w.writeInt(length);
        w.pos = end;
    }

    private static byte[] twoTracks() {
        ByteWriter w = new ByteWriter(128);
        w.writeInt(0x4d546864); // "MThd"
        w.writeInt(6);
        // Header fields: format 1, two tracks, 96 ticks per quarter note.
        w.writeShortBE(1);
        w.writeShortBE(2);
        w.writeShortBE(96);
        // Program 5 at 0; a note at 200 (a two-byte delta), then one more by running status; end.
        ByteWriter delta = new ByteWriter(2);
        delta.writeSmart(200);
        // Track 0: delta 0, program change 0xc0 5; the two-byte delta, note on 0x90 60 64; delta
        // 0, key 62 64 by running status; delta 0, end of track 0xff 0x2f 0.
        track(w, 0, 0xc0, 5, delta.bytes[0] & 0xff, delta.bytes[1] & 0xff, 0x90, 60, 64, 0, 62, 64, 0, 0xff, 0x2f, 0);
        // A tempo meta event (a beat a second), then a note on another channel at 100; end.
        track(w, 0, 0xff, 0x51, 3, 0x0f, 0x42, 0x40, 100, 0x91, 64, 1, 0, 0xff, 0x2f, 0);
        return w.bytes;
    }

    @Test
    void eventsComeOutInTimeOrderAcrossTracks() {
        MidiTrackReader r = new MidiTrackReader(twoTracks());
        // Every track is given a first scheduled time before nextTrack is asked for one.
        for (int i = 0; i < r.trackCount(); i++) {
            r.prepare(i);
            r.advance(i);
            r.schedule(i);
        }
        List<String> seen = new ArrayList<>();
        while (true) {
            int t = r.nextTrack();
            r.prepare(t);
            int event = r.readEvent(t);
            // 1 marks end of track; 0 is returned for the tempo meta event, which is why it is not
            // recorded; any other value is a packed event.
            if (event == 1) {
                // endOfTrack plus schedule retires the track; the loop stops once isDone reports
                // no track left.
                r.endOfTrack();
                r.schedule(t);
                if (r.isDone()) {
                    break;
                }
                continue;
            }
            if (event != 0) {
                seen.add(r.nextTime[t] + ":" + Integer.toHexString(event));
            }
            r.advance(t);
            r.schedule(t);
        }
        // Events pack status low, first data byte next, second above: 0x403c90 is 0x90 with key
        // 0x3c (60) and velocity 0x40 (64), and 0x14091 is 0x91, 64, 1. Track 1's event at 100
        // lands between track 0's at 0 and 200.
        assertEquals(List.of("0:5c0", "100:14091", "200:403c90", "200:403e90"), seen);
        assertTrue(r.isDone());
        // The music player times its events by these.
        assertEquals(96, r.division);
        // The tempo event's bytes 0x0f4240 are 1000000 microseconds per quarter note.
        assertEquals(1000000, r.tempo);
    }
}
