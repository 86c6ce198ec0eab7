/*
 * Plays audio by writing into a Java Sound SourceDataLine. open() must run first: it checks the
 * mixers for a SoundMAX device and builds a signed 16-bit little-endian PCM format. allocate()
 * then opens and starts a line sized in frames. write() turns the inherited int buffer into 16-bit
 * samples and queues them. position() reports how many frames are still queued, and flush()
 * discards queued audio, reopening the line on SoundMAX mixers.
 */
package com.solsalor;

import java.awt.Component;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

final class DirectBuffer extends OutputBuffer {

    private SourceDataLine line;
    /**
     * Line capacity in frames, not bytes; position() converts bytes back to frames against it.
     */
    private int bufferSize;
    private boolean soundMaxDetected = false;
    private AudioFormat format;
    private byte[] buffer2;

    @Override
    void close() {
        if (null != line) {
            line.close();
            line = null;
        }
    }

    @Override
    void open(Component from) {
        Mixer.Info[] mixers = AudioSystem.getMixerInfo();
        if (null != mixers) {
            // ~i > ~mixers.length is the same test as i < mixers.length, so every mixer entry is
            // checked.
            for (int i = 0; ~i > ~mixers.length; i++) {
                Mixer.Info mixer = mixers[i];
                if (null != mixer) {
                    String name = mixer.getName();
                    if (null != name && name.toLowerCase().indexOf("soundmax") >= 0) {
                        soundMaxDetected = true;
                    }
                }
            }
        }
        format = new AudioFormat(AudioSettings.sampleRate, 16, !AudioSettings.stereo ? 1 : 2, true, false);
        // Holds 256 frames of 2-byte samples per channel: 512 bytes for mono, 1024 for stereo.
        buffer2 = new byte[256 << (AudioSettings.stereo ? 2 : 1)];
    }

    @Override
    void allocate(int sampleCount) throws LineUnavailableException {
        try {
            // The line size is in bytes, so frames are shifted by 1 for mono or 2 for stereo: 1024
            // stereo frames ask for 4096 bytes.
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, sampleCount << (!AudioSettings.stereo ? 1 : 2)));
            line.open();
            line.start();
            bufferSize = sampleCount;
        } catch (LineUnavailableException e) {
            // ~x == -2 holds only when the size is a power of two (one bit set); then the error is
            // rethrown, otherwise allocation recurses with the next power of two.
            if (~Integer.bitCount(sampleCount) == -2) {
                line = null;
                throw e;
            }
            // Retries with the size returned by Util.nextPowerOfTwo.
            allocate(Util.nextPowerOfTwo(sampleCount));
        }
    }

    @Override
    void flush() throws LineUnavailableException {
        line.flush();
        // On SoundMAX mixers the line is reopened after each flush
        if (soundMaxDetected) {
            line.close();
            line = null;
            line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize << (!AudioSettings.stereo ? 1 : 2)));
            line.open();
            line.start();
        }
    }

    @Override
    int position() {
        // For example, mono with bufferSize 2048 and 1000 free bytes (500 frames) gives 1548
        // queued frames.
        return bufferSize - (line.available() >> (!AudioSettings.stereo ? 1 : 2));
    }

    @Override
    void write() {
        int len = 256;
        if (AudioSettings.stereo) {
            len <<= 1;
        }
        for (int i = 0; i < len; i++) {
            int sample = buffer[i];
            // clamp to 24 bits, then store the top 16 bits little-endian
            if ((sample + 0x800000 & ~0xFFFFFF) != 0) {
                // Out of range values saturate: a positive sample becomes 0x7FFFFF, while a
                // negative one has sample >> 31 equal to -1 and becomes -0x800000.
                sample = 0x7FFFFF ^ sample >> 31;
            }
            buffer2[i * 2] = (byte) (sample >> 8);
            buffer2[i * 2 + 1] = (byte) (sample >> 16);
        }
        // Each sample is two bytes, so the byte count is twice the sample count.
        line.write(buffer2, 0, len << 1);
    }
}
