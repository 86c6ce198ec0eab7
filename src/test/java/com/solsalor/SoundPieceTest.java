package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class SoundPieceTest {

    /**
     * A square tone at 11025 Hz (half the rate, so the samples alternate) at volume 12800, no
     * vibrato or tremolo, the given harmonic (volume 0: none) and echo, 10 ms long.
     */
    private static SoundPiece tone(int harmonicVolume, int harmonicDelayMs, int echoDelayMs, int echoVolume) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int level : new int[] {11025, 12800}) {
            out.writeByte(1);
            out.writeInt(level);
            out.writeInt(level);
            out.writeByte(0);
        }
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(harmonicVolume);
        if (harmonicVolume != 0) {
            out.writeShort(0);
            out.writeShort(harmonicDelayMs);
            out.writeByte(0);
        }
        out.writeShort(echoDelayMs);
        out.writeByte(echoVolume);
        out.writeShort(10);
        out.writeShort(0);
        SoundPiece piece = new SoundPiece();
        piece.read(new Buffer(bytes.toByteArray()));
        return piece;
    }

    @Test
    void squareToneSoundsAtItsPitchAndVolumeForItsLength() throws IOException {
        SoundPiece piece = tone(0, 0, 0, 0);
        assertEquals(10, piece.startMs);
        int[] samples = piece.decode(220, piece.startMs);
        assertEquals(220, samples.length);
        for (int i = 0; i < samples.length; i++) {
            assertEquals(i % 2 == 0 ? 12800 : -12800, samples[i], "sample " + i);
        }
    }

    @Test
    void harmonicStartsAfterItsDelayAndTheEchoAddsItBackAtItsVolume() throws IOException {
        // Half volume from 1 ms (22 samples); the echo repeats the mix 2 ms (44 samples) later at
        // half volume.
        int[] samples = tone(50, 1, 2, 50).decode(220, 10);
        assertEquals(0, samples[21]);
        assertEquals(6400, samples[22]);
        assertEquals(-6400, samples[23]);
        assertEquals(-6400, samples[65]);
        assertEquals(6400 + 3200, samples[66]);
        assertEquals(-6400 - 3200, samples[67]);
    }
}
