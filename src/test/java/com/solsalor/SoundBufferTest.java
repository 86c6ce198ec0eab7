/*
 * Tests SoundBuffer voices made from AudioClips: fill adds samples into int mix buffers scaled by
 * FULL, after pitch (the rate, where FULL is one source sample per output sample) and volume (256
 * being full) are applied. In stereo the buffer holds interleaved left/right frames, and a
 * JingleSequence mixer drops a voice once it has played out. AudioSettings.stereo is static, so it
 * is reset after each test.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SoundBufferTest {

    /**
     * 65536 is the fixed-point 1.0: at full volume a sample of 10 adds 10 × FULL.
     */
    private static final int FULL = 1 << 16;

    @AfterEach
    void mono() {
        AudioSettings.stereo = false;
    }

    @Test
    void voiceAddsItsSamplesAtRateAndVolume() {
        AudioClip clip = new AudioClip(22050, new byte[] {10, 20, 30, 40}, 0, 0);
        SoundBuffer voice = SoundBuffer.create(clip, FULL / 2, 256, 8192);
        // Starting at 1 rather than 0 shows that fill adds to the buffer instead of overwriting
        // it.
        int[] out = {1, 1, 1, 1};
        voice.fill(out, 0, 4);
        // Half speed: every other output sample lies between two source samples.
        assertArrayEquals(new int[] {1 + 10 * FULL, 1 + 15 * FULL, 1 + 20 * FULL, 1 + 25 * FULL}, out);
        assertTrue(voice.isActive());
        // Half volume halves what it adds; the voice ends when the clip runs out.
        voice.setRange(0, 128);
        int[] rest = new int[6];
        voice.fill(rest, 0, 6);
        // The voice resumes at source position 2, so 30 adds 30 × 65536 / 2 = 983040.
        assertEquals(30 * FULL / 2, rest[0]);
        assertEquals(0, rest[5]);
        assertFalse(voice.isActive());
    }

    @Test
    void loopingVoiceWrapsToItsLoopStartUntilFadedOut() {
        // With a loop from 1 to 3, playback reaches index 3 and wraps back to 1: the values go 1,
        // 2, 3, then 2, 3, 2.
        AudioClip clip = new AudioClip(22050, new byte[] {1, 2, 3, 4}, 1, 3);
        SoundBuffer voice = SoundBuffer.create(clip, FULL, 256, 8192);
        voice.setLoops(-1);
        int[] out = new int[6];
        voice.fill(out, 0, 6);
        assertArrayEquals(new int[] {FULL, 2 * FULL, 3 * FULL, 2 * FULL, 3 * FULL, 2 * FULL}, out);
        voice.setRate(2);
        // After setRate(2) and skipping two samples the voice is no longer active, although its
        // loop count is -1.
        voice.skip(2);
        assertFalse(voice.isActive());
    }

    @Test
    void stereoVoiceIsPannedIntoInterleavedFrames() {
        AudioSettings.stereo = true;
        AudioClip clip = new AudioClip(22050, new byte[] {8, 8}, 0, 0);
        SoundBuffer left = SoundBuffer.create(clip, FULL, 256, 0);
        int[] out = new int[6];
        // Frame 1 is the first written: index 2 is its left, 3 its right.
        left.fill(out, 1, 2);
        assertArrayEquals(new int[] {0, 0, 16 * FULL, 0, 16 * FULL, 0}, out);
    }

    @Test
    void voiceThatHasPlayedOutLeavesTheMixer() {
        JingleSequence mixer = new JingleSequence();
        SoundBuffer voice = SoundBuffer.create(new AudioClip(22050, new byte[] {1, 2}, 0, 0), FULL, 256, 8192);
        mixer.addNode(voice);
        // One of the clip's two samples is used, so the voice is still active and stays at the
        // head.
        mixer.skip(1);
        assertSame(voice, mixer.getHead());
        // Skipping past the end finishes the voice, and the mixer unlinks it, leaving no head.
        mixer.skip(4);
        assertNull(mixer.getHead());
    }
}
